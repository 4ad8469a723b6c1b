package co.zenrivel.zenrivel.login

/** Tells the screen the social login page was dismissed; it goes on to the next screen. */
object LoginDismissed : LoginNavigation()
