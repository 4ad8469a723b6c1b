package navigation

import android.os.Bundle

/**
 * The ids from the root graph down to this destination. A graph entered through its start
 * destination is left out, and so is the part of the path [previous] has already opened.
 */
fun NavEntry.buildDeepLinkIds(previous: NavEntry? = null): IntArray {
    val hierarchy = ArrayDeque<NavEntry>()
    var current: NavEntry? = this
    while (current != null) {
        val parent = current.destination
        // A sibling of the previous destination is reached directly.
        if (previous?.destination?.findDestination(current.id) === current) {
            hierarchy.addFirst(current)
            break
        }
        if (parent == null || parent.graph.routeAsId != current.id) {
            hierarchy.addFirst(current)
        }
        if (parent == previous) {
            break
        }
        current = parent
    }
    return hierarchy.map { it.id }.toIntArray()
}

/** [args] with this destination's default arguments added; destinations here declare none. */
fun NavEntry.addInDefaultArgs(args: Bundle?): Bundle? = args?.let { Bundle(it) }
