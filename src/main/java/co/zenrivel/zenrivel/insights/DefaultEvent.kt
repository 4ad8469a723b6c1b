package co.zenrivel.zenrivel.insights

/** Asks the care insights screen to open the whole-person insights. */
object DefaultEvent : InsightsEvent
