/*
 * Loads the inbox screen's data through RxJava. At construction it subscribes to a combination of
 * three repository streams and hands each combined value, which is the inbox data, to
 * InboxResponseConsumer, which fills items. Loading is started by refresh, which runs the inbox
 * completable and only updates isLoading or reports errors. Work is subscribed on ioScheduler and
 * observed on mainScheduler, so LiveData values are set from the main scheduler.
 */
package co.zenrivel.zenrivel.ixvetor

import analytics.Analytics
import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.combineWith
import com.datadog.android.rum.tracking.a_2
import events.LiveEvent
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import schedulers.SchedulerFactory

class IxveTorViewModel2(
    userRepository: UserRepository = ServiceLocator2.getService().userRepository,
    val repository: IxveTorRepository = ServiceLocator2.getService().ixveTorRepository,
    val bus: a_2 = a_2.E(),
    val analytics: AnalyticsTracker = Analytics.analytics,
    val errorHandler: ErrorHandler = ResponseDefaults.errorHandler,
    val ioScheduler: Scheduler = Schedulers.io(),
    val mainScheduler: Scheduler = SchedulerFactory.mainThread(),
) : BooleanViewModel() {
    /**
     * Set false by InboxResponseConsumer when data arrives and by refresh when its completable
     * ends; each refresh sets it true again.
     */
    val isLoading = MutableLiveData(true)
    val items = MutableLiveData<List<Any>>()
    val events = LiveEvent<Any>()

    init {
        // The lambdas keep only the inbox value and drop the loader and user values.
        val combined = repository.dataLoader.data
            .combineWith(repository.inbox.data) { _, inbox -> inbox }
            .combineWith(userRepository.userResource.dataObservable) { inbox, _ -> inbox }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)

        val errorLogger = ErrorLogger()
        // Stream errors are only logged, and the subscription stays in disposables.
        disposables.add(
            combined.subscribe(
                InboxResponseConsumer(errorLogger, this),
                { errorLogger.logException("Unknown", it, false) }
            )
        )
        // isLoading starts true: the first load starts here.
        refresh()
    }

    fun refresh() {
        isLoading.value = true
        // A retry calls refresh again, which adds a new subscription to disposables and sets
        // isLoading true again.
        val onRetry = { refresh() }
        disposables.add(
            repository.inbox
                .completable
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnTerminate { isLoading.value = false }
                .doOnTerminate(NoOpRunnable())
                .subscribe({}, { throwable ->
                    errorHandler.handleError(message = "Unknown", throwable = throwable, retryCallback = onRetry)
                })
        )
    }
}
