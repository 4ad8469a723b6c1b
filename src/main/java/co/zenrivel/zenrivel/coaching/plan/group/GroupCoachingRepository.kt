package co.zenrivel.zenrivel.coaching.plan.group

import app.dispatch2.MultiTypeHandler
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.SeriesRegistrationData
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.GroupCoachingRegistration
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.GroupCoachingApi
import co.zenrivel.zenrivel.repositories.CloseableBase
import co.zenrivel.zenrivel.response.CoroutinePageAggregator
import co.zenrivel.zenrivel.shared.response.SimpleResultManager
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.data.PageableResponse
import coroutines.AppCoroutines
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GroupCoachingRepository : CloseableBase() {

    val api = NetworkClientHolder.getClient().retrofit.create(GroupCoachingApi::class.java)
    private val userRepository = ServiceLocator2.getService().userRepository
    private val scope = AppCoroutines.applicationScope()

    private val responseHolder = CoroutinePageAggregator()

    private var seriesManager = createGroupCoachingSeriesManager()

    /** The series list, loaded on first use. */
    val series get() = seriesManager

    private val registeredCohorts = MultiTypeHandler(20)

    suspend fun registerForCohort(seriesId: Int, href: String): GroupCoachingRegistration {
        val response = api.registerForCohort(href)
        val registration = response.groupCoachingRegistration

        // Reloads both the series list and this series' cohort so observers see the new
        // registration. The returned registration still comes from the register response.
        refreshCoachingCircle(seriesId)

        return registration
    }

    suspend fun cancelCohortRegistration(seriesId: Int, registration: GroupCoachingRegistration) {

        api.cancelCohortRegistration(registration.links.self.href, true)
        // Same refresh as after registering, so the cancelled cohort drops out of the observed
        // data.
        refreshCoachingCircle(seriesId)
    }

    suspend fun getGroupCoachingCircleRegistrationLimit()  =
        api.getGroupCoachingCircleRegistrationLimit().coachingCircles


    override fun close() {
        // Swaps in a fresh series manager and destroys every per-series cohort manager, so later
        // calls build new ones.
        this.seriesManager = createGroupCoachingSeriesManager()
        this.registeredCohorts.destroyAll()

    }

    /**
     * Returns the registered cohort flow for the specified coaching circle
     */
    fun getRegisteredCohortFlow(seriesId: Int): Flow<*> {
        // Reuses the manager already stored for this id, so repeated calls share one flow.
        val seriesManager = registeredCohorts.getOrCreate(seriesId) {
            createRegisteredCohortForSeriesManager(
                seriesId = seriesId
            )
        }

        return seriesManager.data
    }

    /**
     * The series behind [seriesUrl] (ending in its id) with the user's open cohort in it, again
     * each time the cohort is reloaded.
     */
    fun observeCoachingCircle(seriesUrl: String): Flow<SeriesRegistrationData> {
        val seriesId = seriesUrl.substringAfterLast('/').toInt()
        return getRegisteredCohortFlow(seriesId).map { result ->
            SeriesRegistrationData(getSeries(seriesId), (result as Result<*>).getOrNull() as GroupCoachingCohort?)
        }
    }

    /** Every page of the series list is fetched and joined into one list. */
    private fun createGroupCoachingSeriesManager() = SimpleResultManager(scope) {
        responseHolder.aggregate { page ->
            api.getGroupCoachingSeries(page).let { PageableResponse(it.groupCoachingSeries, it.meta) }
        }
    }

    /**
     * The series with seriesId from the series list, which is loaded on first use; throws when
     * the list failed to load or holds no such series.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSeries(seriesId: Int): GroupCoachingSeries =
        (seriesManager.getData().first().getOrThrow() as List<GroupCoachingSeries>).first { it.id == seriesId }

    /**
     * Loads null when the user has no open cohort in the series.
     */
    private fun createRegisteredCohortForSeriesManager(
        seriesId: Int
    ) = SimpleResultManager(scope) {
        api.getRegisteredCohortForSeries(seriesId, userRepository.awaitUser().id)
            .cohorts
            .firstOrNull()
    }

    suspend fun refreshCoachingCircle(seriesId: Int) {

        refreshSeriesManager()

        // Creates the manager when none exists yet, so a refresh still loads the cohort before any
        // flow was requested.
        val handler = registeredCohorts.getOrCreate(seriesId) {
            createRegisteredCohortForSeriesManager(seriesId)
        }

        handler.load()
    }

    suspend fun refreshSeriesManager() {
        seriesManager.load()
    }
}
