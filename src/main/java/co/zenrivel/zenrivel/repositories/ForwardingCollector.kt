package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.CoachAssignment
import app.entity.CoachAssignmentList
import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(private val downstream: FlowCollector<List<CoachAssignment>>) :
    FlowCollector<CoachAssignmentList?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: CoachAssignmentList?) {
        // A missing row becomes an empty list, so downstream never receives null.
        downstream.emit((value?.coachAssignments ?: emptyList<CoachAssignment>()) as List<CoachAssignment>)
    }
}
