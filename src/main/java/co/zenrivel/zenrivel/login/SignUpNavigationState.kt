package co.zenrivel.zenrivel.login

/** Posted by the sign-up button, so the sign-up flow opens. */
object SignUpNavigationState : LoginNavigationTarget()
