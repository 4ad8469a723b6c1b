package P

/** Index checks of the collections. */
object a_2 {
    @JvmStatic
    fun d(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
