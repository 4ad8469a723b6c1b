package co.zenrivel.zenrivel.insights

/** Asks the whole-person insights screen to open its retry screen. */
object RetryEvent : InsightsEvent
