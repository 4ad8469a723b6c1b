package co.zenrivel.zenrivel.ixvetor

/** Asks the conversation screen to scroll to its latest rows. */
internal object ScrollToLatestEvent : IxveTorRoute()
