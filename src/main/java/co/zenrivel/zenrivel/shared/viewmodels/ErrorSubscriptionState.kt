package co.zenrivel.zenrivel.shared.viewmodels

/** The subscription screen when its data could not be loaded. */
object ErrorSubscriptionState : ScreenEvents
