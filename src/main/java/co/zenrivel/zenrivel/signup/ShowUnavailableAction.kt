package co.zenrivel.zenrivel.signup

/** Posted on back: the screen navigates up. */
object ShowUnavailableAction : SignUpBase()
