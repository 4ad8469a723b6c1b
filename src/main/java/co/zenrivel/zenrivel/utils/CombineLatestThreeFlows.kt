package co.zenrivel.zenrivel.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Emits [transform] of the latest result of each flow once all three have emitted; the first
 * failure among them is passed on instead. The first two flows carry lists.
 */
fun <R> combineLatestThreeFlows(
    flowOne: Flow<Result<*>>,
    flowTwo: Flow<Result<*>>,
    flowThree: Flow<Result<*>>,
    transform: (List<*>, List<*>, Any?) -> R,
): Flow<Result<R>> = combine(flowOne, flowTwo, flowThree) { r1, r2, r3 ->
    combineLatestResultFlows({ a: Any?, b: Any?, c: Any? -> transform(a as List<*>, b as List<*>, c) }, r1, r2, r3)
}
