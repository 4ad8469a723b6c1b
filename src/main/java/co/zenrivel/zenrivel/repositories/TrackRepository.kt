/*
 * Serves track assignments per URL by keeping result managers in a cache sized by
 * responseCacheSize. Callers ask for a URL's flow and can force a reload.
 * refreshCurrentTrackAssignment reads the URL from the current user's links and forces that
 * reload. getCurrentTrackAssignmentSync resolves the current assignment from the user data store.
 * close destroys the cached managers.
 */
package co.zenrivel.zenrivel.repositories

import app.dispatch2.MultiTypeHandler
import co.zenrivel.zenrivel.models.TrackAssignment
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.TrackAssignmentsApi
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.repositories.persistence.TrackAssignmentDao
import co.zenrivel.zenrivel.utils.LogWrapper
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.shared.response.RoomResultManager
import coroutines.AppCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.context.GlobalContext

class TrackRepository : CloseableBase() {
    internal val trackAssignmentsApi = NetworkClientHolder.getClient().retrofit
        .create<TrackAssignmentsApi>(TrackAssignmentsApi::class.java)
    internal val trackAssignmentDao: TrackAssignmentDao =
        RoomDbMigrator.appDatabase
            .trackAssignmentDao()
    private val userRepository = ServiceLocator.instance.userRepository
    internal val applicationScope: CoroutineScope = AppCoroutines.instance
        .applicationScope()
    internal val appUtils: LogWrapper = GlobalContext.get().get()
    internal val dataLoader = PersistenceActionInvoker(1)
    private val responseCache = MultiTypeHandler(responseCacheSize)

    /**
     * Runs emitCurrentTrackAssignment for each user value and takes only the first emission. An
     * empty store, a null emission or a failed result all give a holder with null.
     */
    suspend fun getCurrentTrackAssignmentSync(): ManageProfileHolder {
        return userRepository
            .userDataStore
            .transformLatest { user -> emitCurrentTrackAssignment(this, user) }
            .firstOrNull()
            ?.getOrNull()
            ?: ManageProfileHolder(null)
    }

    // Reuses the cached manager for this key and reloads it only when forced.
    @Suppress("UNCHECKED_CAST")
    suspend fun getTrackAssignments(url: String, forceRefresh: Boolean): Flow<Result<List<TrackAssignment>>> =
        (responseCache.getOrCreate(url) { TrackAssignmentsSupplier(url, this).invoke() } as RoomResultManager<List<TrackAssignment>>)
            .also { resultManager ->
                if (forceRefresh) {
                    // The reload acts on the cached manager itself, so later calls for the same
                    // URL without forcing share the reloaded data.
                    resultManager.load()
                }
            }.data

    override fun close() {
        // Cached managers are destroyed here, so any flows handed out earlier come from destroyed
        // managers.
        responseCache.destroyAll()
    }

    suspend fun refreshCurrentTrackAssignment() {
        val user = userRepository.awaitUser()
        val links = user.links
        // A user without a track assignments link returns here, and no request is made.
        val assignmentsUrl = links.trackAssignments?.href ?: return
        // The returned flow is ignored, so this call is made only to force the cached manager for
        // this URL to reload.
        getTrackAssignments(assignmentsUrl, true)
    }

    companion object {
        private const val responseCacheSize = 20
    }
}
