package co.zenrivel.zenrivel.signup

/** Posted when sign-up can't reach the server: the screen shows the no-network dialog. */
object CoroutineDispatcherHolder : SignUpBase()
