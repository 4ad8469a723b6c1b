package co.zenrivel.zenrivel.login

/** Posted on back, so leaving the login screen finishes the activity. */
object FinishNavigation : LoginNavigationTarget()
