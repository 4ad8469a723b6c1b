package co.zenrivel.zenrivel.shared.viewmodels

/** Opens the assessment a coach message recommends. */
object ShowWpmAssessment : NavigationEvents
