/*
 * Calls the organization API with the stored url and returns only the organization field of its
 * response.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.Organization

class OrganizationFlowLambda(
    private val repository: OrganizationRepository,
    private val url: String,
) {
    suspend operator fun invoke(): Organization {
        return repository.organizationApi.getOrganization(url).organization
    }
}
