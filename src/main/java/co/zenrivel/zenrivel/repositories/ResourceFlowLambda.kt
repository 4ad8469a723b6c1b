/*
 * Calls the resource API with the stored url and returns the response's resource field, which may
 * be null.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.ResourceDto

class ResourceFlowLambda(
    private val repository: ResourceRepository,
    private val url: String
) {

    suspend operator fun invoke(): ResourceDto? {
        return repository.resourceApi.getResource(url).resource
    }
}
