/*
 * Returns true when a node's route is not yet a key in the owner's destinations; both caseIndex
 * branches run the same check.
 */
package app.coaching.messages

import navigation.CoroutineDispatcherHolder
import app.functions2.k_2

internal class DestinationFilter(
    private val owner: ChatNavigator,
    private val caseIndex: Int,
) : k_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val node = p1 as CoroutineDispatcherHolder
        return when (caseIndex) {
            0 -> !owner.destinations.containsKey(node.node.route)
            else -> !owner.destinations.containsKey(node.node.route)
        }
    }
}
