package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.utils.NavPathFunction
import reactive.ConsumeFunction
import reactive.MapFunction

/**
 * Invokes a received function, or wraps one as a [NavPathFunction].
 */
object FunctionRunner : MapFunction<() -> Unit, NavPathFunction>, ConsumeFunction<() -> Unit> {
    /**
     * accept invokes the function immediately on the calling thread, while apply only wraps it.
     */
    override fun accept(nextData: () -> Unit) {
        nextData()
    }

    override fun apply(it: () -> Unit): NavPathFunction = NavPathFunction(it)
}
