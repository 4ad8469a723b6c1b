package co.zenrivel.zenrivel.insights

/** The whole-person insights state of a member whose assessment is not complete. */
object GroupCoachingSessionSerializer : InsightsAction()
