package app.ralrivel

/** What the coach info screen shows for the coach bio. */
sealed class ShowRalriVelState
