package co.zenrivel.zenrivel.shared.viewmodels

/** The conversation could not be created, so the AI coaching screen is left. */
object LoginCancelled : NavigationEvents
