package app.ralrivel

/** What the coach info screen shows for the coach avatar. */
sealed class ShowCoachAvatarState
