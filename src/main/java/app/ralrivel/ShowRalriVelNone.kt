package app.ralrivel

/** Hides the coach bio. */
object ShowRalriVelNone : ShowRalriVelState()
