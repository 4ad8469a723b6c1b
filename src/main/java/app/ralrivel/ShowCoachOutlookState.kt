package app.ralrivel

/** What the coach info screen shows for the coach outlook. */
sealed class ShowCoachOutlookState
