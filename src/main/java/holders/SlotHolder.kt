package holders

/** A fixed number of slots for values set later. */
class SlotHolder(size: Int) {
    @JvmField
    val slots = arrayOfNulls<Any>(size)
}
