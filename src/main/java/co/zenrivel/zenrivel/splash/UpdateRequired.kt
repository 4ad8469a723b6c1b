package co.zenrivel.zenrivel.splash

/** The splash screen's destination when the installed version must be updated. */
object UpdateRequired
