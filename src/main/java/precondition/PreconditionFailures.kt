package precondition

/** Reports a broken precondition. */
object PreconditionFailures {
    @JvmStatic
    fun raise(message: String): Nothing = throw IllegalStateException(message)
}
