/*
 * Maps each emitted list of stored entities to their activities, keeping their order, and passes
 * the result to the wrapped downstream collector.
 */
package co.zenrivel.zenrivel.activities

import app.entity.ActivityEntity
import co.zenrivel.zenrivel.models.Activity
import kotlinx.coroutines.flow.FlowCollector

class ActivityMappingCollector(
    val downstream: FlowCollector<List<Activity>>
) : FlowCollector<List<ActivityEntity>> {
    override suspend fun emit(value: List<ActivityEntity>) {
        downstream.emit(value.map { it.activity })
    }
}
