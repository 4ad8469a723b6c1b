package co.zenrivel.zenrivel.manage.plans.plan

/** Combines the six values of Combine1ResultFlow into one. */
typealias SixArgCombiner<T1, T2, T3, T4, T5, T6> = (T1, T2, T3, T4, T5, T6) -> Any?
