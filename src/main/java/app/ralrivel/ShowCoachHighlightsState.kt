package app.ralrivel

/** What the coach info screen shows for the coach highlights. */
sealed class ShowCoachHighlightsState
