package co.zenrivel.zenrivel.insights

/** Asks the insights screen to open the whole-person assessment. */
object WpaEvent : InsightsEvent
