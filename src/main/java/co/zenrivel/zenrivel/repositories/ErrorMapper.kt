package co.zenrivel.zenrivel.repositories

/**
 * The user repository's response managers take this as their transaction runner; [kind] 7 hands
 * the value back unchanged.
 */
class ErrorMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
