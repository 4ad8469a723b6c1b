package co.zenrivel.zenrivel.coaching.selection

/** Leaves coach selection after a load failure. */
object NavigateBack : CoachSelectionState()
