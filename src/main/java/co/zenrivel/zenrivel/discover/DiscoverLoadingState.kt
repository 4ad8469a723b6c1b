package co.zenrivel.zenrivel.discover

/** Discover destination that shows the loading screen while discover is set up again. */
object DiscoverLoadingState : DiscoverDestination()
