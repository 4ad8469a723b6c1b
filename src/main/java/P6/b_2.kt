package P6

/** Supplies a value. */
interface b_2 {
    fun get(): Any?
}
