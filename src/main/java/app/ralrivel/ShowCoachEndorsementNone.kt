package app.ralrivel

/** Hides the coach endorsement. */
object ShowCoachEndorsementNone : ShowCoachEndorsementState()
