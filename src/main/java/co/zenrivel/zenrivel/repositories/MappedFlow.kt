package co.zenrivel.zenrivel.repositories

import app.entity.TrackAssignmentsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A stored row's flow mapped to the model it holds; [kind] picks the mapping: 5 gives the track
 * assignments of a stored row, and a missing row gives nothing.
 */
class MappedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            when (kind) {
                5 -> if (value != null) collector.emit((value as TrackAssignmentsEntity).trackAssignments)
                else -> throw IllegalArgumentException("Unknown mapping $kind")
            }
        }
    }
}
