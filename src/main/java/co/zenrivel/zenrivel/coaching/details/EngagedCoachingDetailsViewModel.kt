/*
 * Drives the engaged-coaching details screen. loadData fetches the session option, manage-profile
 * data and today items together and hands the outcome to two CoachingDetailsHandler instances,
 * while the MutableLiveData fields carry data and events to the fragment. onAction, navigateTo and
 * toggleExpanded turn user input into actionEvents values or a switch of expandController's
 * source. The public constructor resolves all dependencies from ServiceLocator2 and other
 * providers, and the private one takes them as parameters. Every onAction branch except
 * asynchronous messaging reads sessionOption directly, so it must already be assigned.
 */
package co.zenrivel.zenrivel.coaching.details

import schedulers.SchedulerFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.impl.model.m_2
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback
import co.zenrivel.zenrivel.activities.BasePageableViewModel
import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs
import co.zenrivel.zenrivel.coaching.plan.SessionOptionProvider
import co.zenrivel.zenrivel.home.todayItems.TodayItemsRepository
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.DisplayText
import app.features.FeatureProvider
import app.features.FeatureProviders
import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.h_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import co.zenrivel.zenrivel.utils.ErrorLogger
import tracking.AnalyticsProvider
import analytics.AnalyticsTracker
import tracking.DefaultAnalyticsTracker

/**
 * ioScheduler and mainScheduler go both to the base class and to loadData, while ioDispatcher is
 * used only by the messaging coroutine in onAction.
 */
class EngagedCoachingDetailsViewModel private constructor(
    val args: CoachingTypeArgs,
    val repository: AppointmentRepository,
    val todayItemsStore: TodayItemsRepository,
    val accessChecker: IxveTorRepository,
    val planMapper: SessionOptionProvider,
    val errorHandler: ErrorHandler,
    val featureProvider: FeatureProvider,
    val utilityHelper: ErrorLogger,
    val analytics: AnalyticsTracker,
    val navigator: NavigationPathResolver,
    val ioScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val coachingModel: (Any?) -> Any?,
    val stateSubject: h_2<Any>,
    val ioDispatcher: CoroutineDispatcher,
) : BasePageableViewModel(
    stateSubject.c(ResponseMapper(coachingModel, 0)),
    errorHandler,
    utilityHelper,
    ioScheduler,
    mainScheduler,
) {
    /**
     * Builds every dependency from ServiceLocator2, providers and fresh instances. The IO
     * scheduler comes from Schedulers.io() and the main one from SchedulerFactory.get().
     */
    constructor(args: CoachingTypeArgs) : this(
        args,
        ServiceLocator2.getService().appointmentRepository,
        ServiceLocator2.getService().todayItemsRepository,
        ServiceLocator2.getService().ixveTorRepository,
        SessionOptionProvider(),
        ResponseDefaults.getDefaults(),
        FeatureProviders.get(),
        ErrorLogger(),
        AnalyticsProvider.analytics,
        NavigationPathResolver(),
        Schedulers.io(),
        SchedulerFactory.get(),
        SwitchCallback(m_2(ServiceLocator2.getService().activityRepository, Schedulers.io(), null, 3, false), 3),
        h_2(),
        Dispatchers.IO,
    )

    /**
     * While null, toggleExpanded only flips expanded and skips the source switch.
     */
    var expandController: SwitchingDataRepository? = null
    /**
     * Read by getCoachAssignment and the ScheduleAction branch. Reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sessionOption: SessionOption
    var reflectionPointItem: TodayItem? = null
    val actionEvents: MutableLiveData<Any> = MutableLiveData()
    val messageEvents: MutableLiveData<Boolean> = MutableLiveData()
    val errorEvents: MutableLiveData<Any> = MutableLiveData()
    /**
     * Starts at false so the !! in toggleExpanded has a value from the first call.
     */
    val expanded: MutableLiveData<Boolean> = MutableLiveData(false)
    val dialogEvents: MutableLiveData<Any> = MutableLiveData()
    val scheduleEvents: MutableLiveData<Any> = MutableLiveData()

    // What the fragment's observers show, in order: the screen title, the coach, the header
    // actions, whether the assignment has ended, the reflection item and the next session.
    val sessionOptionDisplay: MutableLiveData<DisplayText> = MutableLiveData()
    val coachData: MutableLiveData<CoachData> = MutableLiveData()
    val showMessageButton: MutableLiveData<List<DetailsAction>> = MutableLiveData()
    val headerState: MutableLiveData<Boolean> = MutableLiveData()
    val reflectionPointItemData: MutableLiveData<TodayItem?> = MutableLiveData()
    val upcomingScheduleItem: MutableLiveData<ScheduleItem?> = MutableLiveData()
    val sections: MutableLiveData<List<CoachingDetailsSection>> = MutableLiveData()
    /**
     * Created on first access by CoachingDetailsInitializer; Kotlin's default lazy mode
     * synchronizes that first computation.
     */
    val deferredValue = lazy(CoachingDetailsInitializer(this, 0))

    // The scope's context without its Job, used for the Rx bridges in loadData.
    val rxContext: CoroutineContext = viewModelScope.coroutineContext.minusKey(Job)

    /**
     * Runs loadSessionOption and loadTodayItems as rxSingle bridges beside the manage-profile
     * stream. It merges the three with SessionTripleCombiner and passes the result through
     * LoadResultMapper and both schedulers. rxSingle rejects a context holding a Job, which is why
     * rxContext drops it. A null session option makes !! throw inside the bridge, which reports it
     * as an error of that source.
     */
    fun loadData() {
        val combined = o_2.c(
            rxSingle(rxContext) { loadSessionOption()!! }.toObservable(),
            repository.observeManageProfile(),
            rxSingle(rxContext) { loadTodayItems() }.toObservable(),
            SessionTripleCombiner
        )
        val observable = io.reactivex.rxjava3.internal.operators.observable.p(combined, LoadResultMapper(this, 18), 4)
            .l(ioScheduler)
            .i(mainScheduler)
        // Both adapters use type 0, so each hands its value unchanged to its
        // CoachingDetailsHandler. The returned disposable is kept in disposables.
        val observer = observable.j(
            CallbackAdapter(CoachingDetailsHandler(this, 0), 0),
            CallbackAdapter(CoachingDetailsHandler(this, 1), 0)
        )
        disposables.add(observer)
    }

    fun onAction(action: DetailsAction) {
        when (action) {
            // With messaging enabled, loading shows while launchAcConversation runs on the IO
            // dispatcher inside viewModelScope, so it is cancelled with the view model.
            is MessageAction -> {
                if (featureProvider.isAsyncMessagingEnabled()) {
                    loading.value = true
                    viewModelScope.launch(ioDispatcher) {
                        launchAcConversation()
                    }
                } else {
                    // postValue queues the event for the main thread, unlike the direct value
                    // assignments in the other branches. Every link from coach to href must be
                    // non-null, or !! throws.
                    actionEvents.postValue(LaunchCoachMessagesScreen(getCoachAssignment().coach.links!!.self!!.href!!))
                }
            }

            is RematchAction -> {
                actionEvents.value = LaunchPrimaryCoachRematch(getCoachAssignment().role)
            }

            is ScheduleAction -> {
                (analytics as DefaultAnalyticsTracker).trackEventWithProperties(
                    "CoachingTypeScheduleButtonPressed",
                    mutableMapOf<String?, Any?>(
                        "vertical_id" to sessionOption.specialistVertical?.id,
                        "vertical_key" to sessionOption.specialistVertical?.key,
                        "coaching_type" to sessionOption.coachingType.dtoName,
                        "has_coaching_engagement" to true,
                    )
                )
                // This runs only after the analytics call above. That call's cast to
                // DefaultAnalyticsTracker throws ClassCastException for any other tracker, and
                // then no event is set. vertical_id and vertical_key are null when the option has
                // no specialistVertical.
                actionEvents.value = LaunchScheduleWithCoach(getCoachAssignment().coach.id, getCoachAssignment().role)
            }

            is ViewBioAction -> {
                // The third argument is true for every role except CONNECT and ON_DEMAND, so a
                // CONNECT coach gets false.
                actionEvents.value = LaunchRalriVel(
                    getCoachAssignment().coach,
                    getCoachAssignment().role,
                    getCoachAssignment().role !in listOf(Role.CONNECT, Role.ON_DEMAND)
                )
            }
        }
    }

    /**
     * Flips expanded, then, if expandController is set, flips usePrimary, reloads and retries the
     * source now chosen. Example: with usePrimary true, a call sets it to false, reloads and
     * retries fallbackSource.
     */
    fun toggleExpanded() {
        expanded.value = !expanded.value!!
        expandController?.apply {
            usePrimary = !usePrimary
            reload()
            if (usePrimary) {
                primarySource.retry()
            } else {
                fallbackSource.retry()
            }
        }
    }

    fun navigateTo(destination: DetailsDestination) {
        when (destination) {
            // Only SESSIONS is handled here, and it always becomes a LaunchNavPath event.
            DetailsDestination.SESSIONS -> actionEvents.value = LaunchNavPath(NavigationPath.SessionsListPath)
        }
    }

    /**
     * Throws if sessionOption is unset or its coachAssignment is null.
     */
    fun getCoachAssignment(): CoachAssignment {
        return sessionOption.coachAssignment!!
    }
}
