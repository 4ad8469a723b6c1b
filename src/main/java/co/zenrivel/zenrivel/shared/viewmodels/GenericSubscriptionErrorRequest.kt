package co.zenrivel.zenrivel.shared.viewmodels

/** Asks the subscription screen to show the generic error. */
object GenericSubscriptionErrorRequest : ViewState
