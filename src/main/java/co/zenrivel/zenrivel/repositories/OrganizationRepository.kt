package co.zenrivel.zenrivel.repositories

import app.dispatch2.MultiTypeHandler
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.OrganizationApi
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.utils.LogWrapper
import concurrency.AppCoroutines
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.koin.core.context.GlobalContext

class OrganizationRepository : CloseableBase() {

    internal val organizationApi =
        NetworkClientHolder.getClient().retrofit.create(OrganizationApi::class.java)
    internal val organizationDao = RoomDbMigrator.appDatabase.organizationDao()
    private val mapper = { entity: OrganizationEntity -> OrganizationDtoMapper.map(entity) }
    internal val applicationScope = AppCoroutines.applicationScope()
    internal val settings = GlobalContext.get().get<LogWrapper>()
    internal val flowCache = MultiTypeHandler<String, MutableFlow<OrganizationPersistableDtoWrapper>>(20)

    /**
     * Suspends until the cached flow emits once, then unwraps that first value with getOrThrow.
     */
    suspend fun getOrganizationCo(url: String): OrganizationPersistableDtoWrapper {
        // One cached flow per organization url, so repeated calls for the same url share a single
        // flow instead of building a new one.
        return flowCache.getOrCreate(url, {
            // The url is part of the key, so each organization gets its own cached flow.
            applicationScope.cachedFlow("OrganizationObs:$url", settings) {
                organizationDao.createFlow(url)
                    .map { mapper(it) }
                    .combine { orgEntity ->
                        SingleRequestObservable(url, applicationScope,
                            { organizationDao.getOrganization(url) },
                            { organizationApi.getOrganization(url) },
                            { Success(orgEntity) },
                            {
                                // A response without an organization throws here, so nothing is
                                // written to the database for that url.
                                val orgDto = it.organization ?: error("organization is null")
                                organizationDao.insert(url, orgDto)
                            },
                            false)
                            .call()
                            .map { mapper(it) }
                    }.onStart { emit(Loading()) }
            }
        }).data.first().getOrThrow()
    }

    /**
     * Destroys every cached organization flow, not only those for one url.
     */
    override fun close() {
        flowCache.destroyAll()
    }
}
