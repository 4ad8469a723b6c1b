package co.zenrivel.zenrivel.coaching.selection

/** Leaves coach selection when the user closes it. */
object NavigateUp : CoachSelectionState()
