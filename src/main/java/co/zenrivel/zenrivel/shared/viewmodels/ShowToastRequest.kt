package co.zenrivel.zenrivel.shared.viewmodels

/** A subscription change went through; the screen confirms it with a toast. */
object ShowToastRequest : ViewState
