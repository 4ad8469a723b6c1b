package co.zenrivel.zenrivel.discover

/** Combines the seven values of Combine2ResultFlow into one. */
typealias SevenArgCombiner<T1, T2, T3, T4, T5, T6, T7> = (T1, T2, T3, T4, T5, T6, T7) -> Any?
