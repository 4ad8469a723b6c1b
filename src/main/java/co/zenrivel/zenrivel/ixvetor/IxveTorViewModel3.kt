/*
 * Drives the feed screen from two Rx chains started in init. The first picks the opening
 * navigation tab from the user and the cached appointment count, and sets uiState once. The second
 * combines two timeline sections with the user's appointments and hands each result to
 * IxveTorStateMapper. Click handlers later read currentUser, which only the first chain assigns,
 * and push states or routes into the LiveData fields the fragment observes. Both subscriptions are
 * added to disposables, and upload retry and discard go to the repository held in analytics.
 */
package co.zenrivel.zenrivel.ixvetor

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.ixvetor.model.BookmarksContentType
import co.zenrivel.zenrivel.ixvetor.model.CoachingContentType
import co.zenrivel.zenrivel.ixvetor.model.DiscoverContentType
import co.zenrivel.zenrivel.ixvetor.model.ExploreNavigationItem
import co.zenrivel.zenrivel.ixvetor.model.InsightsContentType
import co.zenrivel.zenrivel.ixvetor.model.LoadingItem
import co.zenrivel.zenrivel.NavigationEvent
import co.zenrivel.zenrivel.models.Appointment
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.ixvetor.model.TimelineArtifactPageable
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.UnexpectedNullObjectException
import co.zenrivel.zenrivel.utils.combineLatest
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import co.zenrivel.zenrivel.utils.date.DateHelper
import com.google.android.gms.internal.mlkit_vision_common.N2_2
import coroutines.AppCoroutines
import app.entity.ArtifactItem
import app.entity.TimelineArtifactEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.serialization.LambdaDispatcher
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import app.lifecycle.SingleLiveEvent
import reporting.ErrorReporter
import rx.SchedulerFactory

class IxveTorViewModelV2(
    val repository: UserRepository = ServiceLocator.getService().userRepository,
    val analytics: IxveTorRepository = ServiceLocator.getService().ixveTorRepository,
    appointmentRepository: AppointmentRepository = ServiceLocator.getService().appointmentRepository,
    val dateTimeDisplayProvider: DateDisplayTextProvider = DateHelper.getHelper(),
    val logger: ErrorReporter = ErrorLogger(),
    ioScheduler: Scheduler = Schedulers.io(),
    mainScheduler: Scheduler = SchedulerFactory.mainThread(),
    val navigationResolver: TimelineArtifactNavigator = TimelineArtifactNavigator(),
    val dispatcher: CoroutineDispatcher = AppCoroutines.main.immediate(),
) : BooleanViewModel() {

    companion object {
        /**
         * Sets uiState from the tab's content type. For Insights it also logs when the current
         * user is a care user, but it still returns the Insights state.
         */
        @JvmStatic
        fun IxveTorViewModelV2.updateUiState(item: ExploreNavigationItem) {
            // Any other content type leaves uiState unchanged.
            uiState.value = when (item.data) {
                is InsightsContentType -> {
                    currentUser?.let {
                        if (it.isCareUser) {
                            logger.logMessage(
                                "UnexpectedIxveTorCareScenario",
                                "Async Coaching member is also an unexpected Ready member. Insights is incorrect for them.",
                                false
                            )
                        }
                    }
                    InsightsLoadedState
                }

                is DiscoverContentType -> DiscoverLoadedState
                is CoachingContentType -> GroupCoachingLoadedState
                is BookmarksContentType -> BookmarksLoadedState
                else -> return
            }
        }
    }

    /**
     * Stays null until the first chain sees a user; onArtifactClicked throws if it is still null.
     */
    var currentUser: User? = null

    val isLoading = SingleLiveEvent<Boolean>()

    val uiState = SingleLiveEvent<IxveTorUiState>()

    val feedState = MutableLiveData<List<Any>>(N2_2.d(LoadingItem.INSTANCE))
    val navigationEvents = MutableLiveData<NavigationEvent>()
    val items = MutableLiveData<List<Any>>()
    val toolbar = MutableLiveData<ToolbarState>()
    val screenEvents = SingleLiveEvent<IxveTorScreen>()
    val openNotificationPermissionActivity = SingleLiveEvent<Unit>()
    val showErrorDialogEvent = SingleLiveEvent<Unit>()

    init {
        // Only the number of cached upcoming appointments is used, not the appointments themselves.
        val newAppointmentCounts = appointmentRepository.dataCache.data.map { (it.payload as? List<*>).orEmpty().size }
        // A local flag, so only the first item reaches updateUiState; later user or count changes
        // still refresh currentUser but leave uiState alone.
        var hasLoadedUiState = false
        // combineLatest waits until both the user and the appointment count have emitted. Null
        // users are dropped, and an error is logged and ends this subscription.
        disposables.add(
            combineLatest(repository.userObservable.toObservable(), newAppointmentCounts, ::Pair)
                .filter { (user, _) -> user != null }
                .map { (user, newAppointmentCount) ->
                    this.currentUser = user

                    // Upcoming appointments give Insights with their count (3 appointments give a
                    // count of 3); with none, the coaching tab is shown.
                    if (newAppointmentCount > 0) {
                        ExploreNavigationItem(InsightsContentType.INSTANCE, NavigationItemClick2(this), newAppointmentCount)
                    } else {
                        ExploreNavigationItem(CoachingContentType.INSTANCE, NavigationItemClick1(this))
                    }
                }
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ item ->
                    if (!hasLoadedUiState) {
                        hasLoadedUiState = true
                        updateUiState(item)
                    }
                }, { ErrorLogger().logException("Unknown", it, false) })
        )

        // The feed: the member's recent history, unread inbox and next appointment, laid out by
        // IxveTorStateMapper; each emission replaces feedState entirely.
        val appointments = appointmentRepository.dataCache.let { it.completable.andThen(it.data) }
            .map { (it.payload as? List<*>).orEmpty().filterIsInstance<Appointment>() }
        // Reads the appointment list only after the cache's completable finishes, then emits a new
        // value cast to UserAppointment whenever either the user or the list changes.
        val userAppointments = combineLatest(repository.userObservable.toObservable(), appointments) { user, list ->
            LambdaDispatcher(7)(user, list) as UserAppointment
        }
        // The pagers read the current user blocking, so they are made on the io scheduler.
        val section = { type: Int ->
            Observable.fromCallable { SectionFactory(analytics, type)() as TimelineArtifactPageable }.flatMap { it.dataObservable }
        }
        // combineLatest emits nothing until both sections and the user appointments have each
        // emitted, then emits again on any change. An error is logged and stops further feed
        // updates. The mapper gets a new BooleanRef for this subscription.
        disposables.add(
            Observable.combineLatest(section(0), section(1), userAppointments) { recent, inbox, userAppointment ->
                Triple(recent as List<Any>, inbox as List<Any>, userAppointment)
            }
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(IxveTorStateMapper(Ref.BooleanRef(), this)) { ErrorLogger().logException("IxveTorFeed", it, false) }
        )
    }

    fun onArtifactClicked(item: ArtifactItem) {
        // isLoading goes true here and back to false on both exits: the early return and the point
        // after the path is resolved.
        isLoading.value = true
        val entity = item as? TimelineArtifactEntity
        val errorLogger = ErrorLogger()
        // Items that are not a TimelineArtifactEntity are reported as an unexpected null object
        // and otherwise ignored.
        if (entity == null) {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            val stackTrace = exception.stackTrace
            // Leave this frame out of the reported trace
            exception.stackTrace = stackTrace.copyOfRange(1, exception.stackTrace.size)
            errorLogger.logException("Unexpected Null Object", exception, false)
            isLoading.value = false
            return
        }
        // Throws if the entity has no timelineArtifact or if no user has loaded yet.
        val path = navigationResolver.resolvePath(entity.timelineArtifact!!, currentUser!!)
        isLoading.value = false
        // A null path from the resolver becomes UnsupportedArtifactState instead of a navigation.
        uiState.value = if (path != null) NavigationPathState(path) else UnsupportedArtifactState
    }

    /**
     * Uses the same guard as onArtifactClicked but does not toggle isLoading; a timeline entity
     * yields ArtifactSelectedState with its id.
     */
    fun onArtifactSelected(item: ArtifactItem) {
        val entity = item as? TimelineArtifactEntity
        val errorLogger = ErrorLogger()
        if (entity == null) {
            val exception = UnexpectedNullObjectException("Unexpected Null Object")
            val stackTrace = exception.stackTrace
            // Leave this frame out of the reported trace
            exception.stackTrace = stackTrace.copyOfRange(1, exception.stackTrace.size)
            errorLogger.logException("Unexpected Null Object", exception, false)
            return
        }
        uiState.value = ArtifactSelectedState(entity.id)
    }

    /**
     * Records the key as seen through the user repository and returns that call's result
     * unchanged.
     */
    fun markFtuxSeen() = repository.updateUxState("async_coaching_2024_release_ftux", "seen", true)

    /**
     * Emits a session-details route carrying the appointment id for the fragment to open.
     */
    fun scheduledSessionClick(appointmentId: Int) {
        screenEvents.value = SessionDetailsRoute(appointmentId)
    }

    /**
     * Both upload actions only forward the entity id to the repository held in analytics.
     */
    fun retryUploadClicked(entityId: String) = analytics.retryFailedUpload(entityId)

    fun discardUploadClicked(entityId: String) = analytics.discardFailedUpload(entityId)
}
