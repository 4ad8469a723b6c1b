/*
 * Item key function that ignores its argument and always returns null.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import kotlin.jvm.functions.Function1

object DefaultItemKey : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
