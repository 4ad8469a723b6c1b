package co.zenrivel.zenrivel.insights

/** The whole-person insights state while the insight loads. */
object CoachingStateHolder : InsightsAction()
