/*
 * Wraps a resource collector so stored entities pass their resource downstream, while null
 * entities and entities without a resource are dropped.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.ResourceDto
import app.entity.ResourceEntity
import kotlinx.coroutines.flow.FlowCollector

class ResourceDtoCollector(private val downstream: FlowCollector<ResourceDto>)  :
        FlowCollector<ResourceEntity?> {
    override suspend fun emit(value: ResourceEntity?) {
        value?.resource?.let { downstream.emit(it) }
    }
}
