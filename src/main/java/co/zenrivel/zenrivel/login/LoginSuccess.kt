package co.zenrivel.zenrivel.login

/** Posted once a token exists, so the login screen hands over to the app. */
object LoginSuccess : LoginNavigationTarget()
