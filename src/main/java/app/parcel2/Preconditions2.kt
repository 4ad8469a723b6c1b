package app.parcel2

/** Equality that treats two nulls as equal. */
object Preconditions2 {
    @JvmStatic
    fun equal(a: Any?, b: Any?): Boolean = a == b
}
