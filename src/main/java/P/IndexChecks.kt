package P

/** Index checks of the collections. */
object IndexChecks {
    @JvmStatic
    fun throwIndexOutOfBoundsException(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
