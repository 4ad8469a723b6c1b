package navigation

import android.os.Bundle

/** A destination of the app's navigation graph: its [id] and the graph that holds it. */
open class NavEntry(@JvmField var id: Int = 0) {
    /** The graph this destination belongs to, or null at the root. */
    @JvmField
    var destination: NavGraphEntry? = null

    /** The arguments a deep link passes to this destination. */
    @JvmField
    var args: Bundle? = null

    /** The same graph as [destination]. */
    val parent: NavGraphEntry? get() = destination
}
