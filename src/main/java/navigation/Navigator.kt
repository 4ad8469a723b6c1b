package navigation

import android.os.Bundle

/** Opens destinations of one kind, and makes the back stack entries for them. */
abstract class Navigator {
    /** Opens [destination]; returns the destination actually opened, or null for none. */
    abstract fun navigate(destination: NavEntry, arguments: Bundle?, options: NavigationOptions?): NavEntry?

    abstract fun state(): State

    /** Leaves the current destination; true when there was one to leave. */
    open fun popBackStack(): Boolean = false

    /** The back stack the navigator adds to. */
    fun interface State {
        fun createBackStackEntry(destination: NavEntry, arguments: Bundle?): NavBackStackEntry
    }
}
