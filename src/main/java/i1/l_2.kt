package i1

/** The input read by the seekers: [e] is the position and [d] the length. */
abstract class l_2 {
    @JvmField
    var e: Long = 0L

    @JvmField
    var d: Long = -1L

    /** Peeks [length] bytes into [target] at [offset]; false at the end of the input if allowed. */
    abstract fun d(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean
}
