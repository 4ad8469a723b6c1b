package app.dispatch3

/** Orders named entries by name. */
object i6_2 {
    @JvmStatic
    fun b(first: x2_2, second: x2_2): Int = first.name.compareTo(second.name)
}
