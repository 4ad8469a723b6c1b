package co.zenrivel.zenrivel.ixvetor

/** Scrolls the feed near its end. */
object ScrollToBottom : IxveTorScreen
