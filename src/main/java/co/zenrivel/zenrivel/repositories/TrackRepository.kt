package co.zenrivel.zenrivel.repositories

import app.dispatch2.MultiTypeHandler
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.TrackAssignmentsApi
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.repositories.persistence.TrackAssignmentDao
import co.zenrivel.zenrivel.utils.AppExtensions
import co.zenrivel.zenrivel.utils.LogWrapper
import co.zenrivel.zenrivel.utils.ManageProfileHolder
import co.zenrivel.zenrivel.utils.ServiceLocator
import coroutines.AppCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.context.GlobalContext

class TrackRepository : CloseableBase() {
    internal val trackAssignmentsApi = NetworkClientHolder.getClient().retrofit
        .create<TrackAssignmentsApi>(TrackAssignmentsApi::class.java)
    internal val trackAssignmentDao: TrackAssignmentDao =
        RoomDbMigrator.appDatabase
            .trackAssignmentDao()
    private val userRepository = ServiceLocator.instance.userRepository
    private val trackAssignmentMapper = { dto: TrackAssignmentDto -> dto.toModel() }
    internal val applicationScope: CoroutineScope = AppCoroutines.instance
        .applicationScope()
    internal val appUtils: LogWrapper = GlobalContext.get().get()
    private val responseCache = MultiTypeHandler(responseCacheSize)

    /**
     * Takes only the first emission, so an in-progress state yields an empty holder; an empty
     * flow, a failure or a null value also fall back to ManageProfileHolder(null).
     */
    suspend fun getCurrentTrackAssignmentSync(): ManageProfileHolder {
        return userRepository
            .userDataStore
            .transformLatest { user -> emitAll(currentTrackAssignmentFlow(user.getOrNull())) }
            .firstOrNull()
            ?.getOrNull()
            ?: ManageProfileHolder(null)
    }

    private suspend fun currentTrackAssignmentFlow(user: User?): Flow<Result<ManageProfileHolder?>> {
        // A signed-out user gives one success(null), not a failure.
        if (user == null) {
            return flowOf(Result.success(null))
        } else {
            return AppExtensions.mapMoreLatest<List<TrackAssignmentDto>, Result<ManageProfileHolder?>>(
                getTrackAssignments(user.id, false),
                applicationScope,
                0
            ) {
                // Loading maps to success(null) so callers see "no value yet" instead of an error.
                return@mapMoreLatest if (isInProgress()) {
                    Result.success(null)
                } else if (isFailed()) {
                    Result.failure(getError())
                } else {
                    val dtos = getData()
                    // Only the first assignment is used; an empty or null list gives a holder with
                    // null.
                    val trackAssignment = if (dtos?.isEmpty() == true) null else dtos?.get(0)
                    Result.success(ManageProfileHolder(trackAssignment?.toModel()))
                }
            }
        }
    }

    // Reuses the cached manager for this key and reloads it only when forced.
    suspend fun getTrackAssignments(userId: String?, forceRefresh: Boolean) =
        responseCache.getOrCreate(
            userId,
            TrackAssignmentsSupplier(
                userId,
                this
            )
        ).also { resultManager ->
            if (forceRefresh) {
                resultManager.load()
            }
        }.data

    override fun close() {
        // Destroys every cached manager at once.
        responseCache.destroyAll()
    }

    suspend fun refreshCurrentTrackAssignment() {
        val user = userRepository.awaitUser()
        val links = user.links
        // Returns without loading when the user has no track-assignments link.
        val assignmentsUrl = links.trackAssignments?.href ?: return
        responseCache
            .getOrCreate(assignmentsUrl, TrackAssignmentsSupplier(assignmentsUrl, this))
            .load()
    }

    companion object {
        private const val responseCacheSize = 20
    }
}
