package co.zenrivel.zenrivel.repositories

import app.dispatch2.MultiTypeHandler
import co.zenrivel.zenrivel.models.Organization
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.OrganizationApi
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.shared.response.RoomResultManager
import co.zenrivel.zenrivel.utils.LogWrapper
import concurrency.AppCoroutines
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext

class OrganizationRepository : CloseableBase() {

    internal val organizationApi =
        NetworkClientHolder.getClient().retrofit.create(OrganizationApi::class.java)
    internal val organizationDao = RoomDbMigrator.appDatabase.organizationDao()
    internal val applicationScope = AppCoroutines.applicationScope()
    internal val settings = GlobalContext.get().get<LogWrapper>()
    internal val flowCache = MultiTypeHandler(20)

    /**
     * Suspends until the cached manager emits once, then unwraps that first value with getOrThrow.
     * One manager per organization url, so repeated calls for the same url share it.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getOrganization(url: String): Organization {
        val manager = flowCache.getOrCreate(url) { OrganizationFlowFactory(url, this).invoke() }
        return (manager as RoomResultManager<Organization>).data.first().getOrThrow()
    }

    /**
     * Destroys every cached organization flow, not only those for one url.
     */
    override fun close() {
        flowCache.destroyAll()
    }
}
