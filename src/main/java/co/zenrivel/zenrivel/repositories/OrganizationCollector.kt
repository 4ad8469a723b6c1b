/*
 * Unwraps each emitted organization entity and forwards the organization it holds downstream, one
 * emission per entity.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.Organization
import app.entity.OrganizationEntity
import kotlinx.coroutines.flow.FlowCollector

class OrganizationCollector(
    val downstream: FlowCollector<Organization>,
) : FlowCollector<OrganizationEntity> {
    override suspend fun emit(value: OrganizationEntity) {
        downstream.emit(value.organization)
    }
}
