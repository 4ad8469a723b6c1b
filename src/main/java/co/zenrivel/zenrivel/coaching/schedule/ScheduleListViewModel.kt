package co.zenrivel.zenrivel.coaching.schedule

import subscribers.DataConsumer
import subscribers.ErrorConsumer

import app.lifecycle.SingleLiveEvent

import features.FeatureProvider
import features.appFeatureProvider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.zenrivel.zenrivel.models.ScheduleItem
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.repositories.AppStateRepository
import co.zenrivel.zenrivel.repositories.AssignmentRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ErrorHandlers
import co.zenrivel.zenrivel.sessions.schedule.ScheduleSessionButtonHandler
import co.zenrivel.zenrivel.ui.mvvm.BaseViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.asObservable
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

    private val scheduleRepository: AppStateRepository = ServiceLocator.getInstance().appStateRepository()
    private val coachingRepository: AssignmentRepository = ServiceLocator.getInstance().assignmentRepository()
    private val scheduleHelper = ScheduleHelper()
    private val featureProvider: FeatureProvider = appFeatureProvider
    private val errorHandler: ErrorHandler = ErrorHandlers.errorHandler
    private val ioScheduler: Scheduler = Schedulers.io()
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()

    val emptyViewState = MutableLiveData<EmptyViewState>()

    /**
     * Starts true so the first load shows as refreshing. The first combined emission in init
     * clears it.
     */
    val isRefreshing = MutableLiveData(true)

    val items = MutableLiveData<List<ScheduleListItem>>()

    val buttonActions = SingleLiveEvent<ScheduleSessionButtonHandler.ButtonAction>()

    val blockingIndicatorState = MutableLiveData<ScheduleSessionButtonHandler.ScheduleSessionBlockingIndicatorState>()

    val events = SingleLiveEvent<ViewModelEvent>()

    /**
     * Dropping the Job keeps the coroutines behind rxCompletable and asObservable from becoming
     * children of viewModelScope, so their lifetime follows the Rx subscriptions that start them.
     * A failure in one of them also cannot cancel viewModelScope.
     */
    val coroutineContext: CoroutineContext = viewModelScope.coroutineContext.minusKey(Job)

    private val sessionButtonHandler: ScheduleSessionButtonHandler

    init {
        sessionButtonHandler = ScheduleSessionButtonHandler(
            blockingIndicatorState,
            buttonActions,
            coachingRepository,
            errorHandler,
        )
        // The same retry is handed to both consumers, so a data or load error re-runs a full
        // refresh.
        val retry = { refreshRequested() }
        val disposable = combineLatestThree(
            scheduleRepository.observeState(),
            coachingRepository.sessionOptionsStore.data.asObservable(coroutineContext),
            createInvalidationSignal().map { Unit },
            CombinedDataMapper()
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnNext { isRefreshing.value = false }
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
        disposables.add(disposable)
    }

    override fun onCleared() {
        sessionButtonHandler.onDestroy()
        super.onCleared()
    }

    fun refreshRequested() {
        // Set before subscribing. doOnTerminate clears it on both success and error.
        isRefreshing.value = true
        // Assignments refresh first, and the app state refresh only runs if that completes. An
        // error skips it and goes to the error handler.
        val disposable = rxCompletable(coroutineContext) { coachingRepository.refreshAssignments() }
            .andThen(scheduleRepository.refresher.refresh())
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnTerminate { isRefreshing.value = false }
            .subscribe(
                {},
                { throwable ->
                    errorHandler.handleError(
                        this@ScheduleListViewModel,
                        "ScheduleListRefresh",
                        throwable,
                        retryAction = { refreshRequested() }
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
        // The gap is under one second, so the millis field holds all of it. For example,
        // 12:00:00.250 gives 750 ms, and a time already on a whole second gives 1000 ms.
        val timerInMilliseconds = Period(now, startOfNextSecond).getMillis().toLong()
        // The immediate value lets combineLatestThree emit as soon as the other two sources have
        // data, without waiting up to a second for the first tick.
        return Observable.merge<Any>(
            Observable.just(Any()),
            Observable.interval(timerInMilliseconds, 1000L, TimeUnit.MILLISECONDS)
        )
    }

    data class CombinedData(
        val scheduleItems: List<ScheduleItem>,
        val sessionOptions: List<SessionOption>
    )

    data class EmptyViewState(
        val title: DisplayTextResId,
        val message: DisplayTextResId,
        val ctaText: DisplayText?
    )

    interface ViewModelEvent

    data class LaunchSessionDetails(val sessionId: Int) :
        ViewModelEvent

    data class LaunchGroupCoachingDetails(val groupCoachingSeriesUrl: String) :
        ViewModelEvent

    object DismissAction :
        ViewModelEvent
}
