package hb

/** Something that can write a description of itself. */
interface d_2 {
    fun describeTo(description: b_2)
}
