package co.zenrivel.zenrivel.ac.create

/** The create sheet was closed without a choice. */
object CreateSheetClosed : CreateSheetEvent
