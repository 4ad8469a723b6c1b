package co.zenrivel.zenrivel.insights

/** Asks an insights screen to open its full-screen view. */
object FullScreenEvent : InsightsEvent
