package co.zenrivel.zenrivel.ixvetor

// Identity mappings, one instance per call site.
class IdentityFunction(private val mode: Int) : Function1<Any, Any> {
    /**
     * Both modes return the value unchanged; the mode only distinguishes the two shared instances.
     */
    override fun invoke(value: Any): Any = when (mode) {
        0 -> value // FIRST
        else -> value // SECOND or default
    }

    companion object {
        val FIRST = IdentityFunction(0)
        val SECOND = IdentityFunction(1)
    }
}
