package co.zenrivel.zenrivel.login

/** Asks the screen to start Google sign-up. */
object GoogleSignUpRequested : LoginNavigation()
