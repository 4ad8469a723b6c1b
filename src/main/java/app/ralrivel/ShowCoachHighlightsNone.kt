package app.ralrivel

/** Hides the coach highlights. */
object ShowCoachHighlightsNone : ShowCoachHighlightsState()
