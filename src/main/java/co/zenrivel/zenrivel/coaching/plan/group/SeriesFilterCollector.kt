/*
 * Reduces each emitted series-list result to the first series matching the predicate, before
 * passing it downstream.
 */
package co.zenrivel.zenrivel.coaching.plan.group

import co.zenrivel.zenrivel.models.GroupCoachingSeries
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that filters GroupCoachingSeries
 */
class SeriesFilterCollector(
    private val downstream: FlowCollector<Result<GroupCoachingSeries?>>,
    private val predicate: (GroupCoachingSeries) -> Boolean
) : FlowCollector<Result<List<GroupCoachingSeries>>> {

    override suspend fun emit(value: Result<List<GroupCoachingSeries>>) {
        // No match yields success with null; a failure passes on unchanged.
        value
            .map { it.firstOrNull(predicate) }
            .let { downstream.emit(it) }
    }
}
