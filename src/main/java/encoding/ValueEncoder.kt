package encoding

/** Encodes one value into the given context. */
fun interface ValueEncoder {
    fun encode(value: Any?, context: Any?)
}
