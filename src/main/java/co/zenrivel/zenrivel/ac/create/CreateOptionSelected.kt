package co.zenrivel.zenrivel.ac.create

/** An [option] of the create sheet was chosen. */
data class CreateOptionSelected(val option: Any?) : CreateSheetEvent
