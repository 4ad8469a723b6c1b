package encoding

/** Encodes a value into the given context. */
interface Encoder {
    fun encode(value: Any?, context: Any?)
}
