package co.zenrivel.zenrivel.splash

/** The splash screen's destination when no one is signed in. */
object LoginRequired
