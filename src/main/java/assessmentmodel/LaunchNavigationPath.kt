package assessmentmodel

import co.zenrivel.zenrivel.NavigationEvent
import co.zenrivel.zenrivel.navigation.NavigationPath

/** Leaves the web page for the app screen at path, when the link resolved to one. */
data class LaunchNavigationPath(val path: NavigationPath?) : NavigationEvent
