package co.zenrivel.zenrivel.shared.viewmodels

/** Opens the AI coaching settings. */
object OpenSettings : NavigationEvents
