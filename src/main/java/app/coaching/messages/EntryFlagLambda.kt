/*
 * Marks both shared flags as seen, then passes the entry with the fixed flag and items to the
 * owner's handleEntry. The flags are set first, so they stay true even if handleEntry throws.
 */
package app.coaching.messages

import kotlin.jvm.internal.Ref
import navigation.NavEntry
import app.functions2.k_2

internal class EntryFlagLambda(
    private val sawFirst: Ref.BooleanRef,
    private val sawSecond: Ref.BooleanRef,
    private val owner: ChatNavigator,
    private val flag: Boolean,
    private val items: ArrayDeque<*>,
) : k_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val entry = p1 as NavEntry
        sawFirst.element = true
        sawSecond.element = true
        owner.handleEntry(entry, flag, items)
        return Unit
    }
}
