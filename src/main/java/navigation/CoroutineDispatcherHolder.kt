package navigation

import androidx.navigation.NavDestination

/** An entry of a navigator's back stack: the destination [node] it shows. */
class CoroutineDispatcherHolder(@JvmField val node: NavDestination)
