package co.zenrivel.zenrivel.insights

/** Asks the care insights screen to open all reports full screen. */
object FullScreenFlagEvent : InsightsEvent
