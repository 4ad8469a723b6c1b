package u5

/** A raw stored event: its bytes [a] and its metadata [b]. */
class e_2(@JvmField val a: ByteArray, @JvmField val b: ByteArray) {
    companion object {
        /** No metadata. */
        @JvmField
        val c = ByteArray(0)
    }
}
