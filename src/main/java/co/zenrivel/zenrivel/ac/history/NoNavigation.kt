package co.zenrivel.zenrivel.ac.history

/** A history item with no path this version can open; the user is asked to update the app. */
internal object NoNavigation : HistoryAction
