/*
 * Gives the key of items[p1] through key; an out-of-range index throws.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import kotlin.jvm.functions.Function1

class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
