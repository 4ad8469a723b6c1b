package co.zenrivel.zenrivel.discover

/** Discover destination that opens the coaching plan with group coaching only. */
object ShowGroupCoaching : DiscoverDestination()

/** Discover destination that opens the coaching plan with one-on-one coaching only. */
object ShowOneOnOne : DiscoverDestination()

/** Discover destination that opens the session options. */
object ShowSessionOptions : DiscoverDestination()
