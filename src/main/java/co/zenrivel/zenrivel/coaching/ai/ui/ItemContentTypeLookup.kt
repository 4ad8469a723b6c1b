/*
 * Gives the content type of items[p1] through contentType; an out-of-range index throws.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import kotlin.jvm.functions.Function1

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType(items.get(p1))
    }
}
