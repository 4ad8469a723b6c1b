/*
 * Merges six flows of Result into one flow of Result with kotlinx combine, so nothing is emitted
 * until every source has emitted once, and each later emission from any source yields a new
 * combined Result. Entries are checked in index order, so the lowest-index failure wins. Only when
 * all six succeed are their values cast and handed to transform.
 */
package co.zenrivel.zenrivel.utils

import co.zenrivel.zenrivel.manage.plans.plan.SixArgCombiner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines 6 result flows into one result flow: the first failure is passed on,
 * otherwise the six values are combined by [transform].
 */
class Combine1ResultFlow<T1, T2, T3, T4, T5, T6>(
    val flows: Array<Flow<Result<Any?>>>,
    val transform: SixArgCombiner<T1, T2, T3, T4, T5, T6>
    ) : Flow<Result<Any?>> {

    /**
     * The casts are unchecked because the type parameters are erased, so a wrong type fails only
     * where transform uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Result<Any?>>) {
        combine(*flows) { values ->
            values.firstOrNull {
                it.isFailure
            }?.let {
                // isFailure guarantees a non-null exception, so the !! cannot throw here.
                Result.failure<Any?>(it.exceptionOrNull()!!)
            } ?: run {
                val transformedValue = transform(
                    values[0].getOrThrow() as T1,
                    values[1].getOrThrow() as T2,
                    values[2].getOrThrow() as T3,
                    values[3].getOrThrow() as T4,
                    values[4].getOrThrow() as T5,
                    values[5].getOrThrow() as T6,
                )
                     Result.success(
                         transformedValue
                    )

            }
        }.collect(collector)
    }
}
