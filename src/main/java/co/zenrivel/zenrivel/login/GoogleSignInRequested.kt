package co.zenrivel.zenrivel.login

/** Asks the screen to start Google sign-in. */
object GoogleSignInRequested : LoginNavigation()
