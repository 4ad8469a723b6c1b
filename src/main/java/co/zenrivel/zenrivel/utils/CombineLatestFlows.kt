package co.zenrivel.zenrivel.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The latest values of this flow and [other], combined by [transform] each time either emits. */
fun <T1, T2, R> Flow<T1>.combineLatestTwoFlows(other: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    combine(this, other, transform)

/**
 * [transform] of the latest result of this flow and the four others, once all have emitted; the
 * first failure among them is passed on instead.
 */
fun <R> Flow<Result<*>>.combineLatestFourFlows(
    flow2: Flow<Result<*>>,
    flow3: Flow<Result<*>>,
    flow4: Flow<Result<*>>,
    flow5: Flow<Result<*>>,
    transform: (Any?, Any?, Any?, Any?, Any?) -> R,
): Flow<Result<R>> = combine(this, flow2, flow3, flow4, flow5) { r1, r2, r3, r4, r5 ->
    combineLatestResultFlows(transform, r1, r2, r3, r4, r5)
}
