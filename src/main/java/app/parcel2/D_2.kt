package app.parcel2

/** Argument checks. */
object D_2 {
    /** Returns [obj], or throws when it is null. */
    @JvmStatic
    fun <T> g(obj: T?): T = obj ?: throw NullPointerException("null reference")
}
