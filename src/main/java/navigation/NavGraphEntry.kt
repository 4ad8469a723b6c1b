package navigation

/** A graph destination: its child destinations by id and its start destination. */
open class NavGraphEntry(id: Int = 0) : NavEntry(id) {
    /** The graph's own settings. */
    class Graph {
        /** The id of the start destination. */
        @JvmField
        var routeAsId: Int = 0
    }

    @JvmField
    val graph = Graph()

    @JvmField
    val nodes = LinkedHashMap<Int, NavEntry>()

    /** The direct child with [id], or null. */
    fun findDestination(id: Int): NavEntry? = nodes[id]
}
