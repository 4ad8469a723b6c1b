package androidx.datastore.core

import app.entity.ActivityEntity
import app.entity.OrganizationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A stored row's flow mapped to the model it holds; [kind] picks the mapping: 5 gives the
 * organization of an organization row, 2 the activities of activity rows.
 */
class j_2(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            when (kind) {
                2 -> collector.emit((value as List<*>).map { (it as ActivityEntity).activity })
                5 -> collector.emit((value as OrganizationEntity).organization)
                else -> throw IllegalArgumentException("Unknown mapping $kind")
            }
        }
    }
}
