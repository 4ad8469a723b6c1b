/*
 * Drives a schedule list screen by merging three sources into one stream: the profile and schedule
 * observable from the appointment repository, the session options flow turned into an Observable,
 * and a clock that ticks once a second. Each merged value goes through CombinedDataMapper to a
 * DataConsumer, and failures go to an ErrorConsumer; both share a retry that calls refresh.
 * refresh reloads coach assignments and then the schedule, toggling isLoading around that work.
 * The session button controller keeps its own disposables, which onCleared releases before the
 * base class cleans up.
 */
package co.zenrivel.zenrivel.coaching.schedule

import subscribers.DataConsumer
import errors.ErrorConsumer

import app.lifecycle.SingleLiveEvent

import app.features.FeatureProvider
import app.features.FeatureProviders

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.repositories.AppointmentRepository
import co.zenrivel.zenrivel.repositories.CoachingRepository
import co.zenrivel.zenrivel.repositories.SessionOptionRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.sessions.schedule.ScheduleEvent
import co.zenrivel.zenrivel.sessions.schedule.ScheduleSessionButtonHandler
import co.zenrivel.zenrivel.ui.mvvm.BaseViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.ServiceLocator
import kotlinx.coroutines.rx3.asObservable
import co.zenrivel.zenrivel.utils.combineLatestThree

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.rx3.rxCompletable

import org.joda.time.DateTime
import org.joda.time.Period

class ScheduleListViewModel : BaseViewModel() {
    var navigationTrigger: (() -> Unit)? = null

    private val scheduleRepository: AppointmentRepository = ServiceLocator.instance.appointmentRepository
    private val coachingRepository: CoachingRepository = ServiceLocator.instance.coachingRepository
    private val sessionOptionRepository: SessionOptionRepository = ServiceLocator.instance.sessionOptionRepository
    val scheduleHelper = ScheduleStartTimeFormatter()
    val featureProvider: FeatureProvider = FeatureProviders.get()
    val errorHandler: ErrorHandler = ErrorHandlers.errorHandler

    /** The shared error handler's state, which a failed load or refresh moves on. */
    val errorState = errorHandler.errorStateData
    /**
     * Subscriptions run on the IO pool, and results are observed on the main thread, because the
     * LiveData values below are set directly with value, which must happen on the main thread.
     */
    private val ioScheduler: Scheduler = Schedulers.io()
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()

    val emptyViewState = MutableLiveData<co.zenrivel.zenrivel.coaching.schedule.EmptyViewState>()

    /**
     * Starts true so a spinner shows until the combined stream first emits.
     */
    val isLoading = MutableLiveData(true)

    val scheduleState = MutableLiveData<List<ScheduleListItem>>()

    val sessionClicks = SingleLiveEvent<ScheduleEvent>()

    val sessionsState = MutableLiveData<ScheduleSessionButtonHandler.ScheduleSessionBlockingIndicatorState>()

    val events = SingleLiveEvent<ViewModelEvent>()

    /** List clicks posted as schedule items: session details, group coaching details or the coaching plan. */
    val refreshEvents = SingleLiveEvent<co.zenrivel.zenrivel.coaching.schedule.ScheduleItem>()

    /**
     * Removing the Job key means coroutines started through asObservable and rxCompletable do not
     * become children of viewModelScope's job, so Rx disposal governs their lifetime instead.
     */
    val coroutineContext: CoroutineContext = viewModelScope.coroutineContext.minusKey(Job)

    @JvmField
    val sessionScheduleController: ScheduleSessionButtonHandler

    init {
        sessionScheduleController = ScheduleSessionButtonHandler(
            sessionsState,
            sessionClicks,
            sessionOptionRepository,
            ServiceLocator.instance.userRepository,
            errorHandler,
        )
        // The same retry goes to both the data and error consumers, so either one can trigger a
        // full refresh.
        val retry = { refresh() }
        var awaitingFirstEmission = true
        val disposable = combineLatestThree(
            scheduleRepository.observeManageProfile(),
            sessionOptionRepository.resultManager.data.asObservable(coroutineContext),
            createInvalidationSignal().map { Unit },
            CombinedDataMapper()
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            // Only the first load is ended here: clearing it on each tick would stop a pull's spinner while its refresh still runs.
            .doOnNext { if (awaitingFirstEmission) { awaitingFirstEmission = false; isLoading.value = false } }
            .subscribe(
                DataConsumer(errorHandler, this, retry, this),
                ErrorConsumer(
                    errorHandler,
                    this,
                    "ScheduleListLoad",
                    null,
                    retry
                )
            )
        // Kept with the view model's other subscriptions so it can be disposed along with them.
        disposables.add(disposable)
    }

    override fun onCleared() {
        // The controller's subscriptions live in its own container, so they are disposed here,
        // separately from this view model's.
        sessionScheduleController.disposables.dispose()
        super.onCleared()
    }

    fun refresh() {
        isLoading.value = true
        // andThen subscribes to reloadSchedule only after refreshCoachAssignments completes; if
        // the coach refresh fails, the schedule reload never starts and the error handler is
        // called.
        val disposable = rxCompletable(coroutineContext) { coachingRepository.refreshCoachAssignments() }
            .andThen(scheduleRepository.reloadSchedule())
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnTerminate { isLoading.value = false }
            .subscribe(
                {},
                { throwable ->
                    errorHandler.handleError(
                        this@ScheduleListViewModel,
                        "ScheduleListRefresh",
                        throwable,
                        retryCallback = { refresh() }
                    )
                }
            )
        disposables.add(disposable)
    }

    private fun createInvalidationSignal(): Observable<Any> {
        // Emits once right away, then once per second aligned to whole seconds
        val now: DateTime = DateTime.now()
        val startOfNextSecond = now
            .withMillisOfSecond(0)
            .plusSeconds(1)
        // Worked example: if now is 12:00:00.350, startOfNextSecond is 12:00:01.000 and the gap is
        // 650 ms, so the interval first fires 650 ms later and then every 1000 ms, landing on
        // whole seconds.
        val timerInMilliseconds = Period(now, startOfNextSecond).getMillis().toLong()
        // The immediate just value lets combineLatest emit without waiting for the first interval
        // tick.
        return Observable.merge<Any>(
            Observable.just(Any()),
            Observable.interval(timerInMilliseconds, 1000L, TimeUnit.MILLISECONDS)
        )
    }

    /**
     * Pairs schedule items with session options so the list can be built from both together.
     */
    data class CombinedData(
        val scheduleItems: List<ScheduleItem>,
        val sessionOptions: List<SessionOption>
    )

    data class EmptyViewState(
        val title: DisplayTextResId,
        val message: DisplayTextResId,
        val ctaText: DisplayText?
    )

    /**
     * Marker type for one-shot events posted through events.
     */
    interface ViewModelEvent

    data class LaunchSessionDetails(val sessionId: Int) :
        ViewModelEvent

    data class LaunchGroupCoachingDetails(val groupCoachingSeriesUrl: String) :
        ViewModelEvent

    /**
     * Carries no data, so a single object serves every dismissal.
     */
    object DismissAction :
        ViewModelEvent
}
