package co.zenrivel.zenrivel.ac.create

/** What happened on the create sheet. */
sealed interface CreateSheetEvent
