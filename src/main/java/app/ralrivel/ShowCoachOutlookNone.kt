package app.ralrivel

/** Hides the coach outlook. */
object ShowCoachOutlookNone : ShowCoachOutlookState()
