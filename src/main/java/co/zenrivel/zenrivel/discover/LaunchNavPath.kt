package co.zenrivel.zenrivel.discover

import co.zenrivel.zenrivel.navigation.NavigationPath

/** Discover destination that follows a card's navigation path. */
data class LaunchNavPath(val navPath: NavigationPath) : DiscoverDestination()
