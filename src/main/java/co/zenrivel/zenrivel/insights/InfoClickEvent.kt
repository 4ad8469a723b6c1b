package co.zenrivel.zenrivel.insights

/** Asks the whole-person insights screen to open the whole-person profile. */
object InfoClickEvent : InsightsEvent
