package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.shared.response.RoomResultManager
import kotlinx.coroutines.flow.flow

/**
 * Each invoke builds a new RoomResultManager for this url; nothing is shared between calls.
 */
class ResourceFlowSource(
        private val url: String, private val repository: ResourceRepository
) : () -> RoomResultManager<ResourceDto> {
    override fun invoke(): RoomResultManager<ResourceDto> {
        // run exposes the repository's api, dao, scope and mapper, which is why those members are
        // public.
        return repository.run {
            RoomResultManager(
                    { resourceApi.getResource(url).resource },
                    {
                        val dbFlow = resourceDao.getResourceFlow(url)
                        // Only stored entities that carry a resource are passed on
                        flow<ResourceDto> { dbFlow.collect(ResourceDtoCollector(this)) }
                    },
                    UrlScopedPersister(this, url, 2),
                    "ResourceObs:$url",
                    applicationScope,
                    mapper
            )
        }
    }
}
