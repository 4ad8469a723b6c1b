package co.zenrivel.zenrivel

/**
 * A shared [Function1] that returns its argument unchanged.
 */
object IdentityMapper : (Any) -> Any {
    /**
     * Returns the same instance rather than a copy, and null is not accepted.
     */
    override fun invoke(it: Any): Any = it
}
