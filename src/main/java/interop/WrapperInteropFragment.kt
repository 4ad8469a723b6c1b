package interop

/** The flags set on a wrapped view; [add] sets one. */
class WrapperInteropFragment(initialCapacity: Int) {
    @JvmField
    val flags = HashSet<Int>(initialCapacity)

    fun add(flag: Int) {
        flags.add(flag)
    }
}
