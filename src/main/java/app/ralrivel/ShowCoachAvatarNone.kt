package app.ralrivel

/** Hides the coach avatar. */
object ShowCoachAvatarNone : ShowCoachAvatarState()
