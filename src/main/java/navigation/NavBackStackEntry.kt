package navigation

import android.os.Bundle

/** One entry of a back stack: the [destination] shown and the arguments it was opened with. */
class NavBackStackEntry(@JvmField val destination: NavEntry?, arguments: Bundle?) {
    @JvmField
    val impl = Impl(arguments)

    class Impl(private val arguments: Bundle?) {
        fun arguments(): Bundle? = arguments
    }
}
