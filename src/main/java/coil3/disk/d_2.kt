package coil3.disk

/** A disk cache entry's state; [m] is set once the entry is done with. */
class d_2 {
    @JvmField var m: Boolean = false
}
