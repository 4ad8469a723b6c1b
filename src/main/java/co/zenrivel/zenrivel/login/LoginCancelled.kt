package co.zenrivel.zenrivel.login

/** Tells the screen to leave the social login page for the next screen. */
object LoginCancelled : LoginNavigation()
