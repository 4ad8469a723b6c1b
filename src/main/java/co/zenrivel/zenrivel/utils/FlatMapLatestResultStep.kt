/*
 * Continues a result flow from one upstream result, emitting into the current collector.
 */
package co.zenrivel.zenrivel.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun <T1, T2> FlowCollector<Result<T2>>.flatMapLatestResultStep(
    result: Result<T1>,
    transform: suspend (T1) -> Flow<Result<T2>>
) {
    // On failure, transform never runs and the same exception is emitted once instead.
    emitAll(
        if (result.isSuccess)
            transform(result.getOrThrow())
        else
            flowOf(Result.failure(result.exceptionOrNull()!!))
    )
}
