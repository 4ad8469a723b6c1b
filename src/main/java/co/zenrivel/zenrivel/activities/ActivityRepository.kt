/*
 * Keeps activity data for the app: it fetches activities from the activity API, stores them
 * through a Room DAO, and holds in-memory paged lists keyed by integer in listSubjects and
 * filteredListSubjects. Rating, bookmarking, completion, viewed marks and external updates all
 * obtain the server's fresh Activity, and updateActivityInSubjects folds it into both maps so open
 * lists show it. Bookmarked activities use a RoomPageableFlow built from action objects bound to
 * this repository. Single activities are served through cached RoomObsResponseManager handles.
 * close() cancels launched jobs, drops the handles and lists, and builds a fresh bookmarked flow.
 */
package co.zenrivel.zenrivel.activities

import coroutines.AppCoroutines
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.models.ResourceContentType
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.ActivityApi
import co.zenrivel.zenrivel.network.data.responses.ActivityResponse
import co.zenrivel.zenrivel.network.services.ClusterConfigurationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.repositories.CloseableBase
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.repositories.persistence.ActivityDao
import co.zenrivel.zenrivel.repositories.persistence.RoomDbMigrator
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.data.PageableDataRepository
import co.zenrivel.zenrivel.utils.data.PageableResponse
import co.zenrivel.zenrivel.utils.data.RoomPageableFlow
import co.zenrivel.zenrivel.repositories.RepositoryGate
import co.zenrivel.zenrivel.response.RoomObsResponseManager
import kotlinx.coroutines.flow.Flow
import co.zenrivel.zenrivel.utils.launchWithDefaultHandler
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import app.dispatch4.ValueDispatcher
import reporting.ErrorReporter
import app.features.FeatureGate
import app.features.FeatureProvider
import app.features.FeatureProviders
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import lambdas.SharedLambda

class ActivityRepository : CloseableBase() {

    private val userRepository: UserRepository = ServiceLocator.get().userRepository
    private val configRepository: IxveTorRepository = ServiceLocator.get().ixveTorRepository
    internal val api: ActivityApi = NetworkClientHolder.getClient().retrofit.create(ActivityApi::class.java)
    private val rumTracker = com.datadog.android.rum.tracking.c_2(11)
    private val deepLinkResolver = NavigationPathResolver()
    private val activityPredicate: (Activity) -> Boolean = SharedLambda(27)
    private val errorReporter: ErrorReporter = ErrorLogger()
    private val featureProvider: FeatureProvider = FeatureProviders.get()
    /**
     * Passed to every RoomObsResponseManager that loadActivity builds.
     */
    val ioScheduler: Scheduler = Schedulers.io()
    @JvmField
    val activityDao: ActivityDao = RoomDbMigrator.appDatabase.activityDao()
    private val clusterConfigurationService: ClusterConfigurationService = ServiceHolder.instance
    private val applicationScope: CoroutineScope = AppCoroutines.scope

    /**
     * close() swaps in a new instance here, so a caller still holding the previous instance keeps
     * observing the old flow.
     */
    var activitiesFlow = createBookmarkedPageableData()
        private set

    private val disposables = ValueDispatcher(25)
    /**
     * Both maps receive every activity that the update methods merge, and close() empties them; an
     * activity is only merged into lists already registered here.
     */
    val listSubjects = LinkedHashMap<Int, PageableDataRepository<Activity>>()
    val filteredListSubjects = LinkedHashMap<Int, PageableDataRepository<Activity>>()

    /**
     * Holds the jobs launched by markViewed and onActivityExternallyUpdated, so that close() can
     * cancel them.
     */
    private val activityJobs = ArrayList<Job>()
    /**
     * rxSingle rejects a context that contains a Job, so the application context is passed without
     * one; the coroutine's lifetime then follows the Rx subscription.
     */
    @JvmField
    val contextWithoutJob = applicationScope.coroutineContext.minusKey(Job)

    private fun createBookmarkedPageableData(): RoomPageableFlow<Activity> {
        // Pages are requested by full URL, the current cluster's web app url plus the query; page
        // 2 gives <webAppUrl>/activities?favorited=true&page=2. The !! throws if no cluster config
        // is loaded yet.
        val fetchBookmarked: suspend (Int) -> PageableResponse<Activity> = { page ->
            val response = api.getBookmarkedActivities(
                clusterConfigurationService.currentClusterConfig!!.webAppUrl + "/activities?favorited=true&page=" + page
            )
            PageableResponse(response.activities, response.meta)
        }
        // Each cast checks only that the object is a function of that arity; element types are
        // unchecked, so a wrong return type fails later, where the value is used.
        @Suppress("UNCHECKED_CAST")
        return RoomPageableFlow(
            { page: Int -> fetchBookmarked(page) },
            ActivitiesListAction(FetchActivitiesAction(this, 0), 1) as () -> Flow<List<Activity>>,
            ActivityWriteAction(this, 1) as (List<Activity>) -> Unit,
            FetchActivitiesAction(this, 1) as () -> Unit,
            RepositoryGate(2) as (() -> Unit) -> Unit,
            applicationScope
        )
    }

    /**
     * One page of the activities the member [memberId] assigned, completed or not; [origin] names
     * the list in the warnings of [isSupportedActivity].
     */
    fun createCoachAssignedPageableData(memberId: Int, page: Int, completed: Boolean, origin: String) =
        kotlinx.coroutines.rx3.rxSingle(contextWithoutJob) {
            // Completion is filtered by the server; the meta is kept after unsupported activities
            // are dropped, so a page can hold fewer items than the server sent.
            val response = api.getCoachAssignedActivities(memberId, page, completed)
            PageableResponse(response.activities.filter { isSupportedActivity(it, origin) }, response.meta)
        }

    internal fun isSupportedActivity(
        activity: Activity,
        origin: String
    ): Boolean {
        // Only ACTION resources are checked. An ACTION with a null url, or any other content type,
        // passes unchanged.
        if (activity.resource.contentType == ResourceContentType.ACTION) {
            val url = activity.resource.url
            // A url the navigation resolver cannot map is reported as a warning tagged with the
            // origin, such as Interstitial from observeActivityStates, and the activity is
            // rejected.
            if (url != null && deepLinkResolver.resolve(DeepLinkUri(url)) == null) {
                val message =
                    "Filtering out Activity ${activity.id} because it has unsupported deeplink ${activity.resource.url} for $origin"
                errorReporter.warn("UnsupportedActivityDeeplink", message, false)
                return false
            }
        }
        return true
    }

    // Drops the activity from every list when the predicate matches it, otherwise replaces it in place or appends it.
    internal fun updateActivityInSubjects(
        subjects: LinkedHashMap<Int, PageableDataRepository<Activity>>,
        activity: Activity,
        activityPredicate: (Activity) -> Boolean,
    ) {
        // With an empty map nothing happens, so an activity not yet shown in any list is only
        // updated in the places the caller writes it.
        for (entry in subjects.entries) {
            val listSubject = entry.value
            // A matching activity is removed by emitting a filterNot copy; if its id is absent,
            // the unchanged items are still emitted again.
            if (activityPredicate(activity)) {
                val matchesActivity: (Activity) -> Boolean = { it.id == activity.id }
                listSubject.itemsSubject.onNext(listSubject.currentItems().filterNot(matchesActivity))
                continue
            }
            // Otherwise the list from currentItems() is edited and emitted. With ids [3, 5],
            // activity 5 replaces index 1, and activity 7 is appended to give [3, 5, 7].
            val items = listSubject.currentItems()
            val index = items.indexOfFirst { it.id == activity.id }
            if (index >= 0) {
                items[index] = activity
            } else {
                items.add(activity)
            }
            listSubject.itemsSubject.onNext(items)
        }
    }

    fun markViewed(activityKey: ActivityKey) {
        // Viewed marks are sent only when the feature gate is enabled; the provider must be a
        // FeatureGate, or the cast throws.
        if ((featureProvider as FeatureGate).isEnabled()) {
            activityJobs.add(
                applicationScope.launchWithDefaultHandler("MarkActivityViewedError", errorReporter) {
                    // The server's copy after the change is merged, not a locally edited activity.
                    val activity = api.setViewed(activityKey.url, true).activity
                    updateActivityInSubjects(listSubjects, activity, activityPredicate)
                    updateActivityInSubjects(filteredListSubjects, activity, activityPredicate)
                }
            )
        }
    }

    suspend fun saveRating(key: ActivityKey, rating: FaceRating): Activity {
        return updateActivity {
            api.saveRating(key.url, rating.asInt(), Activity.validRatings)
        }
    }

    suspend fun setBookmark(key: ActivityKey, bookmark: Boolean): Activity {
        return updateActivity {
            api.setFavorite(key.url, bookmark)
        }
    }

    private suspend fun updateActivity(updateAction: suspend () -> ActivityResponse): Activity {
        // The API call runs in the caller's context; if it throws, nothing local changes and the
        // exception reaches the caller.
        val activity = updateAction().activity
        // Subject updates go through the application scope's context, the same one the launched
        // update jobs use; the stored activity, which the activity's screen reads, is replaced too.
        withContext(applicationScope.coroutineContext) {
            ActivityWriteAction(this@ActivityRepository, 0).invoke(activity)
            updateActivityInSubjects(listSubjects, activity, activityPredicate)
            updateActivityInSubjects(filteredListSubjects, activity, activityPredicate)
        }
        // Returns the server's updated activity, which the callers saveRating, setBookmark and
        // setComplete pass back.
        return activity
    }

    /**
     * Jobs are cancelled first, then the bookmarked flow is replaced, the cached response handles
     * are destroyed and both list maps are cleared.
     */
    override fun close() {
        activityJobs.forEach { it.cancel() }
        activityJobs.clear()
        activitiesFlow = createBookmarkedPageableData()
        disposables.destroyAll()
        listSubjects.clear()
        filteredListSubjects.clear()
    }

    fun onActivityExternallyUpdated(id: Int) {
        activityJobs.add(
            applicationScope.launchWithDefaultHandler("ActivityExternallyUpdated", errorReporter) {
                // This update fetches by id and builds the URL from the current cluster config;
                // the !! throws inside the launched job rather than in the caller.
                val activity = api.getActivity(clusterConfigurationService.currentClusterConfig!!.webAppUrl + "/activities/" + id).activity
                updateActivityInSubjects(listSubjects, activity, activityPredicate)
                updateActivityInSubjects(filteredListSubjects, activity, activityPredicate)
            }
        )
    }

    suspend fun setComplete(key: ActivityKey): Activity {
        return updateActivity {
            api.setComplete(key.url, true)
        }
    }

    /**
     * One response handle per activity url: fetched from the API, stored, and read back from the
     * database. close() drops the cached handles.
     */
    fun loadActivity(url: String): RoomObsResponseManager =
        disposables.map[url] as RoomObsResponseManager? ?: RoomObsResponseManager(
            ActivityQuerySupplier(this, url, 0), ActivityQuerySupplier(this, url, 1),
            ActivityWriteAction(this, 0), "ActivityObs:$url", ioScheduler, userRepository.errorMapper
        ).also { disposables.map[url] = it }

    /** The loaded states of the activity; a loaded activity is valid when its deeplink is supported. */
    fun observeActivityStates(activityKey: ActivityKey): ActivityStates =
        ActivityStates(loadActivity(activityKey.url).data.map { response ->
            val activity = response.payload as Activity?
            ActivityState(
                activityKey,
                activity,
                activity != null,
                activity != null && isSupportedActivity(activity, "Interstitial")
            )
        })

    /** The states of one activity, as [observeActivityStates] emits them. */
    class ActivityStates(val data: Observable<ActivityState>)

    /**
     * isInitialized is true exactly when an activity was loaded; isValidResource also requires a
     * supported deeplink, so a loaded ACTION activity with an unknown url gives true and false.
     */
    data class ActivityState(
        val activityKey: ActivityKey,
        val activity: Activity?,
        val isInitialized: Boolean,
        val isValidResource: Boolean
    )

    /**
     * Deletes the activity on the server, then removes its row from the local database. No subject
     * is updated.
     */
    suspend fun delete(activity: Activity) {
        // The server delete comes first; if it throws, the local row is kept.
        api.delete(clusterConfigurationService.currentClusterConfig!!.webAppUrl + "/activities/" + activity.id)
        withContext(applicationScope.coroutineContext) {
            activityDao.delete(activity)
        }
    }
}

/** Fetches the activity at [url] from the API. */
internal suspend fun getActivityCoroutine(repository: ActivityRepository, url: String): ActivityResponse =
    repository.api.getActivity(url)
