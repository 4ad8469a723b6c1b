package co.zenrivel.zenrivel.signup

/** Posted once the new account is signed in: the screen goes on to the landing page. */
object CoachingCircleAction : SignUpBase()
