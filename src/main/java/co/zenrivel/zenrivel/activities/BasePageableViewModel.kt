package co.zenrivel.zenrivel.activities

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.data.PageableDataSource
import co.zenrivel.zenrivel.utils.data.PageableDataStatus
import io.reactivex.rxjava3.core.w
import app.lifecycle.SingleLiveEvent
import logging.ErrorReporter
import app.settings.TaggedHolder

abstract class BasePageableViewModel(
    val scheduler: io.reactivex.rxjava3.internal.operators.single.d_2,
    val responseHandler: ErrorHandler,
    val errorLogger: ErrorReporter,
    val ioScheduler: w,
    val mainScheduler: w
) : BooleanViewModel() {

    var dataStore: PageableDataSource? = null
    val errorLiveData: MutableLiveData<Any> = MutableLiveData()
    /**
     * Starts true so the screen shows loading before the first page status arrives.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(true)
    val refreshingState: MutableLiveData<Boolean> = MutableLiveData()
    val disposables4 = SingleLiveEvent<Any>()

    val retryHelper = TaggedHolder(LoadActivitiesAction(this, 0))

    /**
     * Reports the status error with a new kind 1 retry action, then clears both the initial-load
     * and refresh indicators.
     */
    fun handlePageableStatus(pageableStatus: PageableDataStatus) {
        responseHandler.handleError(
            validator = this,
            tag = this::class.java.simpleName,
            e = pageableStatus.error,
            loadingRetryHelper = LoadActivitiesAction(this, 1)
        )

        loadingState.value = false
        refreshingState.value = false
        loading.value = true
    }
}
