package co.zenrivel.zenrivel.home.reset

/** Shows the no-network dialog. */
object NetworkErrorNavigation : ResetNavigation()
