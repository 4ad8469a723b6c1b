package co.zenrivel.zenrivel.coaching.selection

/** No coach could be recommended. */
object ShowNoCoachDialog : CoachSelectionState()
