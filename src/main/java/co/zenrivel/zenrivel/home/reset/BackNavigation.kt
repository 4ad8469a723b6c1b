package co.zenrivel.zenrivel.home.reset

/** Leaves the reset screen for the previous one. */
object BackNavigation : ResetNavigation()
