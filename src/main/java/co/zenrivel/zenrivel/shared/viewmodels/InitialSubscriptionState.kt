package co.zenrivel.zenrivel.shared.viewmodels

/** The subscription screen before its data has loaded. */
object InitialSubscriptionState : ScreenEvents
