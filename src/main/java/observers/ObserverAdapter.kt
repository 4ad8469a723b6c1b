package observers

/** A LiveData observer that hands each value to a function. */
typealias ObserverAdapter = co.zenrivel.zenrivel.activities.rating.FunctionObserverAdapter
