/*
 * Provides coach assignment and coaching enrollment data for the signed-in member by combining the
 * coaching API, a Room-backed result manager and a plain result manager. The current-assignments
 * manager loads through currentCoachAssignments and writes each fetched list into the DAO as one
 * row, while readers observe it through getCoachAssignments. refreshCoachAssignments reloads that
 * manager and then the session option repository. Enrollments are fetched directly and split by
 * whether their deep link resolves to a supported navigation path, and the rest are logged as
 * warnings. Both managers run in the shared application scope and are destroyed in close.
 */
package co.zenrivel.zenrivel.repositories

import app.entity.CoachAssignmentList
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.CoachingEnrollment
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.CoachingApi
import co.zenrivel.zenrivel.repositories.persistence.CoachAssignmentsDao
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.response.CoroutinePageAggregator
import co.zenrivel.zenrivel.shared.response.RoomResultManager
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.LogWrapper
import co.zenrivel.zenrivel.utils.ServiceLocator
import coroutines.AppCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class CoachingRepository : CloseableBase() {
    private val currentCoachAssignmentsFlow: RoomResultManager<*>
    private val coachesCoachAssignmentsFlow: SimpleResultManager
    /**
     * Retrofit proxy built from the shared network client; every API call in this class goes
     * through it.
     */
    private val api: CoachingApi = NetworkClientHolder.getClient().retrofit.create(CoachingApi::class.java)
    private val responseCache: CoroutinePageAggregator = CoroutinePageAggregator()
    internal val coachAssignmentsDao: CoachAssignmentsDao = RoomDbMigrator.appDatabase.coachAssignmentsDao()
    private val sessionStore: UserRepository = ServiceLocator.instance.userRepository
    private val coachAssignmentsRepository: SessionOptionRepository = ServiceLocator.instance.sessionOptionRepository
    private val deepLinkResolver: NavigationPathResolver = NavigationPathResolver()
    private val analyticsTracker: ErrorLogger = ErrorLogger()


    /**
     * Long-lived scope shared by both result managers and by setUnreadMessageCountLocally, so work
     * started in it is not tied to any caller's coroutine.
     */
    private val applicationScope: CoroutineScope = AppCoroutines.applicationScope()

    /**
     * Runs after every property initializer above, because Kotlin initializes in declaration
     * order, so applicationScope and the other fields passed eagerly to the managers are already
     * set; moving this block above them would hand the managers nulls.
     */
    init {
        currentCoachAssignmentsFlow = createCurrentCoachAssignmentsFlow()

        coachesCoachAssignmentsFlow = createCoachesCoachAssignmentsFlow()

    }

    /**
     * Loads the signed-in member's assignments. Fetched rows are stored as one DB row for the
     * local store that getAll() reads.
     */
    private fun createCurrentCoachAssignmentsFlow() = RoomResultManager(
        { currentCoachAssignments(sessionStore.awaitUser().id) },
        androidx.sqlite.db.framework.c_2(this, 23),
        { assignments -> coachAssignmentsDao.upsertCoachAssignment(CoachAssignmentList(assignments.size, assignments)) },
        "CurrentCoachAssignments",
        applicationScope,
        RepositoryGate(2),
        GlobalContext.get().get<LogWrapper>())

    /**
     * The loader suspends on awaitUser each time it runs, so it requests the assignments of
     * whoever is signed in when the load happens.
     */
    private fun createCoachesCoachAssignmentsFlow() =
        SimpleResultManager(applicationScope, { api.getCoachesCoachAssignments(sessionStore.awaitUser().id).assignments })

    /** The member's latest coach assignments, straight from the API. */
    suspend fun currentCoachAssignments(userId: Int): List<CoachAssignment> =
        api.getCoachAssignments(userId, false, 1).assignments

    /** The member's current assignment with [coachId], if any. */
    suspend fun getCoachAssignment(userId: Int, coachId: Int): CoachAssignment? =
        currentCoachAssignments(userId).firstOrNull { it.coach.id == coachId }

    /**
     * Returns only the supported enrollments, keeping their API order. Example: with three
     * enrollments whose links resolve to CoachingTypeViewPath, to some other path, and to nothing
     * because the link is missing, one is returned and two warnings are logged.
     */
    @Throws(Throwable::class)
    suspend fun coachingEnrollments(): List<CoachingEnrollment> {
        // Enrollments whose deep link resolves to a supported path go first, all others second.
        val coachingEnrollments = api.getCoachingEnrollments()
            .enrollments
            .partition {
                // An enrollment with no details deep link counts as unsupported without being
                // passed to the resolver.
                val link = it.links.detailsDeeplinkUrl ?: return@partition false
                when (deepLinkResolver.resolve(DeepLinkUri(link.href))) {
                    is NavigationPath.CoachingCircleSeriesDetails,
                    is NavigationPath.CoachingTypeViewPath,
                    is NavigationPath.CoachingTypesViewPath,
                    is NavigationPath.CoachingCirclesRegistrationPath,
                    is NavigationPath.WorkshopsRegistrationPath -> true
                    else -> false
                }
            }

        // An empty list is turned into null, which the helper's safe call skips, so in both cases
        // nothing is logged.
        unsupportedCoachingEnrollments(coachingEnrollments.second.takeIf { it.isNotEmpty() })

        return coachingEnrollments.first
    }

    /**
     * Logs one warning per enrollment through ErrorLogger, with the id and the raw href in the
     * message; a missing link appears as null in that text.
     */
    private fun unsupportedCoachingEnrollments(coachingEnrollments: List<CoachingEnrollment>?) {
        coachingEnrollments?.forEach {
            analyticsTracker.warn(
                context = "CoachingEnrollmentUnsupported",
                errorMessage = "Item ${it.id} has unsupported deep link ${it.links.detailsDeeplinkUrl?.href}",
                // Whether the link matches one of the known link patterns.
                listOf("/program_journey_view").any { path -> it.links.detailsDeeplinkUrl?.href?.contains(path) == true }
            )
        }
    }

    /**
     * With autoRefresh, the refresh runs on every collection before any value is emitted, and an
     * exception from it reaches the collector instead of the stored data.
     */
    @Throws(Throwable::class)
    fun getCoachAssignments(autoRefresh: Boolean) =
        if (autoRefresh) {
            currentCoachAssignmentsFlow.getData()
                .onStart { refreshCoachAssignments() }
        } else {
            currentCoachAssignmentsFlow.getData()
        }

    /**
     * The steps run in sequence: session options are refreshed only after the assignments load
     * returns, and not at all if that load throws.
     */
    @Throws(Throwable::class)
    suspend fun refreshCoachAssignments() {
        currentCoachAssignmentsFlow.load()
        coachAssignmentsRepository.refresh()
    }

    /**
     * Returns at once; the DAO write runs later in applicationScope, so the caller cannot wait for
     * it and a database failure is not thrown from here.
     */
    @Throws(Throwable::class)
    fun setUnreadMessageCountLocally(coachId: Int, unreadMessageCount: Int) {
        applicationScope.launch { coachAssignmentsDao.updateUnreadMessageCount(coachId, unreadMessageCount) }
    }

    /** Assigns the coach the member booked from a recommendation. */
    suspend fun createCoachAssignment(coachId: Int, recommendationId: Int) = api.createCoachAssignment(coachId, recommendationId)

    /**
     * Destroys only the two result managers; the scope, DAO and API proxy are not touched.
     */
    override fun close() {
        currentCoachAssignmentsFlow.destroy()
        coachesCoachAssignmentsFlow.destroy()
    }
}
