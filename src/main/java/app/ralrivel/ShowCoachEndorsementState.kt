package app.ralrivel

/** What the coach info screen shows for the coach endorsement. */
sealed class ShowCoachEndorsementState
