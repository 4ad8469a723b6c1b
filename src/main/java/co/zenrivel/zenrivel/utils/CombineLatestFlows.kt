package co.zenrivel.zenrivel.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The latest values of this flow and [other], combined by [transform] each time either emits. */
fun <T1, T2, R> Flow<T1>.combineLatestTwoFlows(other: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    combine(this, other, transform)

/** The latest values of this flow and the four others, combined by [transform] each time any emits. */
fun <T1, T2, T3, T4, T5, R> Flow<T1>.combineLatestFourFlows(
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    transform: (T1, T2, T3, T4, T5) -> R,
): Flow<R> = combine(this, flow2, flow3, flow4, flow5) { a, b, c, d, e -> transform(a, b, c, d, e) }
