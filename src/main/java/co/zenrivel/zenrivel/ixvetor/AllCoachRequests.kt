package co.zenrivel.zenrivel.ixvetor

/** Opens the list of all coach requests. */
object AllCoachRequests : IxveTorScreen
