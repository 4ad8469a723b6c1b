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
import co.zenrivel.zenrivel.utils.data.ListSubject
import co.zenrivel.zenrivel.utils.data.RoomPageableFlow
import co.zenrivel.zenrivel.utils.launchWithDefaultHandler
import co.zenrivel.zenrivel.views.widgets.rating.FaceRating
import app.dispatch4.ValueDispatcher
import reporting.ErrorReporter
import app.features.FeatureGate
import app.features.FeatureProvider
import app.features.FeatureProviders
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import lambdas.SharedLambda

class ActivityRepository : CloseableBase() {

    private val userRepository: UserRepository = ServiceLocator.get().userRepository
    private val configRepository: IxveTorRepository = ServiceLocator.get().ixveTorRepository
    private val api: ActivityApi = NetworkClientHolder.getClient().retrofit.create(ActivityApi::class.java)
    private val rumTracker = com.datadog.android.rum.tracking.c_2(11)
    private val deepLinkResolver = NavigationPathResolver()
    private val activityPredicate: (Activity) -> Boolean = SharedLambda(27)
    private val errorReporter: ErrorReporter = ErrorLogger()
    private val featureProvider: FeatureProvider = FeatureProviders.get()
    private val ioScheduler: Scheduler = Schedulers.io()
    private val activityDao: ActivityDao = RoomDbMigrator.appDatabase.activityDao()
    private val clusterConfigurationService: ClusterConfigurationService = ServiceHolder.instance
    private val applicationScope: CoroutineScope = AppCoroutines.scope

    private var activitiesFlow = createBookmarkedPageableData()

    private val disposables = ValueDispatcher(25)
    private val listSubjects = LinkedHashMap<String, ListSubject>()
    private val filteredListSubjects = LinkedHashMap<String, ListSubject>()

    private val activityJobs = ArrayList<Job>()
    private val contextWithoutJob = applicationScope.coroutineContext.minusKey(Job)

    /**
     * Builds the bookmarked-activities flow, fetched page by page from the API. close() replaces
     * it with a fresh instance, so the next use starts over.
     */
    private fun createBookmarkedPageableData(): RoomPageableFlow<Activity> {
        val fetchBookmarked: suspend (Int) -> List<Activity> = { page ->
            api.getBookmarkedActivities(page).activities
        }
        return RoomPageableFlow(
            { page: Int -> fetchBookmarked(page) },
            ActivitiesListAction(ActivityRepositoryFlowSource(this, 0), 1),
            ActivityRepositoryCallback(this, 1),
            ActivityRepositoryFlowSource(this, 1),
            activityPredicate,
            applicationScope
        )
    }

    /**
     * Only ACTION activities whose non-null url the resolver cannot map are rejected, with a
     * warning. A null url or any other content type passes. origin is used only in the warning
     * text.
     */
    internal fun isSupportedActivity(
        activity: Activity,
        origin: String
    ): Boolean {
        if (activity.resource.contentType == ResourceContentType.ACTION) {
            val url = activity.resource.url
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
        subjects: LinkedHashMap<String, ListSubject>,
        activity: Activity,
        activityPredicate: (Activity) -> Boolean,
    ) {
        for (entry in subjects.entries) {
            val listSubject = entry.value
            // A matching activity is removed instead of updated, so it leaves every list,
            // including lists that never held it.
            if (activityPredicate(activity)) {
                val matchesActivity: (Activity) -> Boolean = { it.id == activity.id }
                listSubject.subject.onNext(listSubject.currentItems().filterNot(matchesActivity))
                continue
            }
            // Replacing at the same index keeps the list order. An activity not yet in the list is
            // appended at the end.
            val items = listSubject.currentItems()
            val index = items.indexOfFirst { it.id == activity.id }
            if (index >= 0) {
                items[index] = activity
            } else {
                items.add(activity)
            }
            listSubject.subject.onNext(items)
        }
    }

    fun markViewed(activityKey: ActivityKey) {
        // Throws ClassCastException if the provider is not a FeatureGate. While the gate is off,
        // no request is sent and the lists stay unchanged.
        if ((featureProvider as FeatureGate).isEnabled()) {
            // The job is kept so that close() can cancel it.
            activityJobs.add(
                applicationScope.launchWithDefaultHandler("MarkActivityViewedError", errorReporter) {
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
        // The request runs in the caller's context. If it throws, no subject is touched.
        val activity = updateAction().activity
        // Subject updates go through the application scope's context, the same one the launched
        // update jobs use.
        withContext(applicationScope.coroutineContext) {
            updateActivityInSubjects(listSubjects, activity, activityPredicate)
            updateActivityInSubjects(filteredListSubjects, activity, activityPredicate)
        }
        return activity
    }

    /**
     * Pending update jobs are cancelled before the subjects are cleared.
     */
    override fun close() {
        activityJobs.forEach { it.cancel() }
        activityJobs.clear()
        activitiesFlow = createBookmarkedPageableData()
        disposables.destroyAll()
        listSubjects.clear()
    }

    /**
     * Refetches the activity by id and merges it into both maps. Unlike markViewed, this is not
     * behind the feature gate.
     */
    fun onActivityExternallyUpdated(id: Int) {
        activityJobs.add(
            applicationScope.launchWithDefaultHandler("ActivityExternallyUpdated", errorReporter) {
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
     * Removes the row from the local database only. No API call is made and no subject is updated.
     */
    suspend fun delete(activity: Activity) {
        withContext(applicationScope.coroutineContext) {
            activityDao.delete(activity)
        }
    }
}
