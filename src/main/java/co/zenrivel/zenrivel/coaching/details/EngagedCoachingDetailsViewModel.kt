package co.zenrivel.zenrivel.coaching.details

import androidschedulers.MainThreadScheduler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.impl.model.m_2
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository
import co.zenrivel.zenrivel.ixvetor.model.CoachingModel
import co.zenrivel.zenrivel.activities.BasePageableViewModel
import co.zenrivel.zenrivel.coaching.plan.CoachingTypeArgs
import co.zenrivel.zenrivel.coaching.plan.SessionOptionProvider
import co.zenrivel.zenrivel.home.todayItems.TodayItemsRepository
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorHandlerProvider
import co.zenrivel.zenrivel.utils.AppComponents
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.ErrorReporter
import delegates.DeferredValue
import dispatchers.DispatcherProvider
import features.FeatureFlags
import app.features.FeatureProvider
import app.features.FeatureProviders
import functions.Callback
import io.reactivex.rxjava3.core.o_2
import io.reactivex.rxjava3.core.w
import io.reactivex.rxjava3.schedulers.e_2
import io.reactivex.rxjava3.subjects.h_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import co.zenrivel.zenrivel.utils.ErrorLogger
import mapping.LoadResultMapper
import tracking.AnalyticsProvider
import analytics.AnalyticsTracker
import tracking.DefaultAnalyticsTracker

/**
 * Every collaborator is a parameter so it can be supplied from outside. The public constructor
 * fills in the default ones.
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
    val ioScheduler: w,
    val mainScheduler: w,
    val coachingModel: Callback,
    val stateSubject: h_2<Any>,
    val ioDispatcher: CoroutineDispatcher,
) : BasePageableViewModel(
    stateSubject.c(CoachingPageLoader(coachingModel, 0)),
    errorHandler,
    utilityHelper,
    ioScheduler,
    mainScheduler,
) {
    constructor(args: CoachingTypeArgs) : this(
        args,
        ServiceLocator2.getService().appointmentRepository,
        ServiceLocator2.getService().todayItemsRepository,
        ServiceLocator2.getService().ixveTorRepository,
        SessionOptionProvider(),
        ErrorHandlerProvider.instance,
        FeatureProviders.get(),
        ErrorReporter(),
        AnalyticsProvider.analytics,
        NavigationPathResolver(),
        e_2.b,
        MainThreadScheduler.get(),
        CoachingModel(m_2(AppComponents.get().activitiesService(), e_2.b), 3),
        h_2(),
        DispatcherProvider.instance.io(),
    )

    var expandController: SwitchingDataRepository? = null
    lateinit var sessionOption: SessionOption
    var todayItem: TodayItem? = null
    val actionEvents: MutableLiveData<Any> = MutableLiveData()
    val messageEvents: MutableLiveData<Boolean> = MutableLiveData()
    val errorEvents: MutableLiveData<Any> = MutableLiveData()
    val expanded: MutableLiveData<Boolean> = MutableLiveData(false)
    val dialogEvents: MutableLiveData<Any> = MutableLiveData()
    val scheduleEvents: MutableLiveData<Any> = MutableLiveData()
    val deferredValue = DeferredValue(CoachingDetailsInitializer(this, 0))

    // The scope's context without its Job, used for the Rx bridges in loadData.
    val rxContext: CoroutineContext = viewModelScope.coroutineContext.minusKey(Job)

    /**
     * rxSingle throws if its context holds a Job, which is why both bridges use rxContext. Both
     * adapters use type 0, so neither one casts its value to Throwable.
     */
    fun loadData() {
        val combined = o_2.c(
            rxSingle(rxContext) { repository.loadSessionOptions() }.i(),
            repository.observeManageProfile(),
            rxSingle(rxContext) { findMatchingOption().succeed() }.i(),
            SessionTripleCombiner
        )
        val observable = io.reactivex.rxjava3.internal.operators.observable.p(combined, LoadResultMapper(this, 18), 4)
            .l(ioScheduler)
            .i(mainScheduler)
        val observer = observable.j(
            CallbackAdapter(LoadDataCallbacks(this, 0), 0),
            CallbackAdapter(LoadDataCallbacks(this, 1), 0)
        )
        // The subscription is kept in disposables rather than dropped.
        disposables.c(observer)
    }

    fun onAction(action: ClickAction) {
        when (action) {
            // With messaging enabled, loading shows while messagesClicked runs on the IO
            // dispatcher inside viewModelScope, so it is cancelled with the view model.
            MessageAction -> {
                if ((featureProvider as FeatureFlags).isMessagingEnabled()) {
                    loading.value = true
                    viewModelScope.launch(ioDispatcher) {
                        messagesClicked(
                            trackDayOfEvent = null
                        )
                    }
                } else {
                    // postValue may be called off the main thread. Any null in the coach's self
                    // link chain throws NullPointerException.
                    events.postValue(LaunchCoachMessagesScreen(getCoachAssignment().coach.links!!.self!!.href!!))
                }
            }

            RematchAction -> {
                events.value = LaunchPrimaryCoachRematch(getCoachAssignment().role)
            }

            // Every branch reads sessionOption. An action that arrives before it is set throws
            // UninitializedPropertyAccessException.
            ScheduleAction -> {
                (analytics as DefaultAnalyticsTracker).trackEventWithProperties(
                    "CoachingTypeScheduleButtonPressed",
                    mapOf(
                        "vertical_id" to sessionOption.specialistVertical?.id,
                        "vertical_key" to sessionOption.specialistVertical?.key,
                        "coaching_type" to sessionOption.coachingType.dtoName,
                        "has_coaching_engagement" to true,
                    )
                )
                events.value = LaunchScheduleWithCoach(getCoachAssignment().coach.id, getCoachAssignment().role)
            }

            // The flag is false only for CONNECT and ON_DEMAND roles.
            ViewBioAction -> {
                events.value = LaunchRalriVel(
                    getCoachAssignment().coach,
                    getCoachAssignment().role,
                    getCoachAssignment().role !in listOf(Role.CONNECT, Role.ON_DEMAND)
                )
            }
        }
    }

    /**
     * expanded starts as false and must never be set to null, or the !! throws. The controller
     * keeps its own flag, which flips separately. After the reload, the source matching the new
     * state is retried: primary when expanded, fallback when collapsed. Nothing beyond the
     * LiveData changes while expandController is null.
     */
    fun toggleExpanded() {
        expanded.value = !expanded.value!!
        expandController?.apply {
            expandedPage = !expandedPage
            reload()
            if (expandedPage) {
                primarySource.retry()
            } else {
                fallbackSource.retry()
            }
        }
    }

    /**
     * Throws when sessionOption is unset or has no coach assignment.
     */
    fun getCoachAssignment(): CoachAssignment {
        return sessionOption.coachAssignment!!
    }
}
