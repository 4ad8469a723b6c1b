/*
 * Maps each stored assignments entity to its trackAssignments list and emits it downstream; a null
 * entity becomes an empty list, so downstream never receives null.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.TrackAssignment
import app.entity.TrackAssignmentsEntity
import kotlinx.coroutines.flow.FlowCollector

class TrackAssignmentsCollector(private val downstream: FlowCollector<List<TrackAssignment>>) :
    FlowCollector<TrackAssignmentsEntity?> {

    override suspend fun emit(value: TrackAssignmentsEntity?) {
        downstream.emit(value?.trackAssignments ?: emptyList())
    }
}
