package util

/** Failures for broken preconditions, thrown by the check helpers. */
object Preconditions {
    @JvmStatic
    fun checkFailed(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun requireFailed(message: String): Nothing = throw IllegalArgumentException(message)
}
