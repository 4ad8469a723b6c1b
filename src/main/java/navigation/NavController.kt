package navigation

import android.content.Context

/** The navigation controller a view keeps under R.id.nav_controller_view_tag. */
class NavController(@JvmField val context: Context) {
    @JvmField
    val impl = Impl()

    /** The controller's state: its graph and the destination shown. */
    class Impl {
        @JvmField
        var graph: NavGraphEntry? = null

        @JvmField
        var currentDestination: NavEntry? = null

        fun graph(): NavGraphEntry = graph ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")

        /** The destination shown, or the graph itself before any destination is. */
        fun currentDestination(): NavEntry? = currentDestination ?: graph
    }
}
