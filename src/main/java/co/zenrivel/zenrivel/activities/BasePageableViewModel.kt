/*
 * Base for paged-list view models: it keeps the data source, LiveData flags for error, loading and
 * refreshing, and two TaggedHolder wrappers around LoadActivitiesAction built with kinds 0 and 1.
 * handlePageableStatus reports a status's error through the ErrorHandler with a kind 1 retry, then
 * clears every loading flag.
 */
package co.zenrivel.zenrivel.activities

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.data.PageableDataSource
import co.zenrivel.zenrivel.utils.data.PageableDataStatus
import io.reactivex.rxjava3.core.Scheduler
import app.lifecycle.SingleLiveEvent
import logging.ErrorReporter
import app.settings.TaggedHolder

abstract class BasePageableViewModel(
    val loadSingle: io.reactivex.rxjava3.internal.operators.single.d_2,
    val responseHandler: ErrorHandler,
    val errorLogger: ErrorReporter,
    val subscribeScheduler: Scheduler,
    val observeScheduler: Scheduler
) : BooleanViewModel() {

    var dataStore: PageableDataSource? = null
    val errorState: MutableLiveData<Boolean> = MutableLiveData()
    val errorLiveData: MutableLiveData<Any> = MutableLiveData()
    /**
     * Starts as true, unlike the other flags, which start with no value.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(true)
    val refreshingState: MutableLiveData<Boolean> = MutableLiveData()
    val disposables4 = SingleLiveEvent<Any>()

    val refreshHolder = TaggedHolder(LoadActivitiesAction(this, 0))
    val stateHolder = TaggedHolder(LoadActivitiesAction(this, 1))

    /**
     * Builds a fresh LoadActivitiesAction(this, 1) as the retry on each call rather than reusing
     * stateHolder. The flags are cleared only after the handler call returns.
     */
    fun handlePageableStatus(pageableStatus: PageableDataStatus) {
        responseHandler.handleError(
            requestId = this,
            message = this::class.java.simpleName,
            throwable = pageableStatus.error,
            retryCallback = LoadActivitiesAction(this, 1)::invoke
        )

        loadingState.value = false
        refreshingState.value = false
        // loading is inherited from BooleanViewModel and is cleared alongside the two local flags.
        loading.value = false
    }
}
