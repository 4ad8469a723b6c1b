package androidx.collection

/** A growable list of longs: [a] holds them, its first [b] slots in use. */
class I_2(initialCapacity: Int = 16) {
    @JvmField
    var a: LongArray = LongArray(initialCapacity)

    @JvmField
    var b: Int = 0
}
