package co.zenrivel.zenrivel.signup

/** Posted by the login link: the sign-up pages are left. */
object PlanCompletionViewModel : SignUpBase()
