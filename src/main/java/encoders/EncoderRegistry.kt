package encoders

import encoding.ValueEncoder

/** Keeps the encoder to use for each type. */
interface EncoderRegistry {
    fun registerEncoder(type: Class<*>, encoder: ValueEncoder): EncoderRegistry
}
