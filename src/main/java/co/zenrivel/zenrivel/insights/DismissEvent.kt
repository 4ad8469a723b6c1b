package co.zenrivel.zenrivel.insights

/** Asks the care insights screen to leave for its empty-resources destination. */
object DismissEvent : InsightsEvent
