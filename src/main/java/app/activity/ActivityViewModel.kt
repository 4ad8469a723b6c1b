/*
 * Starts loading the activity for the key's url as soon as the view model is built, with the
 * response stream subscribed on the io scheduler and handled on the main thread. Each response
 * becomes a DataResult. A success records the first activity in currentActivity and posts a
 * BookmarkedState to data, while errors go to an AuthorizationRequest tagged
 * "ActivityDataLoadError". The subscription sits in disposables, which onCleared disposes, so
 * results keep arriving until the view model is cleared.
 */
package app.activity

import analytics.Analytics
import analytics.AnalyticsProvider
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.ui.binding.AuthorizationRequest
import co.zenrivel.zenrivel.components.ActivityBookmarker
import co.zenrivel.zenrivel.components.ActivityCompleter
import co.zenrivel.zenrivel.activities.details.ResourceDetailViewModel
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.response.DataResult
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.lifecycle.SingleLiveEvent
import schedulers.SchedulerFactory

class ActivityViewModel(
    val savedState: Bundle?,
    val activityKey: ActivityKey
) : BooleanViewModel() {

    val stateHolder = ActivityCompleter()
    val eventHolder = ActivityBookmarker()
    var currentActivity: Activity? = null
    val analytics: Analytics = AnalyticsProvider.analytics
    val url = MutableLiveData<String>().apply { value = activityKey.url }

    val loading = MutableLiveData<Any>()
    val error = MutableLiveData<Any>()
    val refreshEvents = SingleLiveEvent<Any>()
    val data = MutableLiveData<Any>()
    val navigation = SingleLiveEvent<Any>()
    val retryEvents = SingleLiveEvent<Any>()

    val disposables = CompositeDisposable()

    init {
        val errorHandler = ResponseDefaults.errorHandler

        // The repository caches one response handle per activity url
        val dataResultResponseWrapper = ServiceLocator.getService().activityRepository.loadActivity(activityKey.url)

        // observeOn comes before map and subscribe, so the mapping and the LiveData writes run on
        // the main thread, which setting data.value requires.
        disposables.add(dataResultResponseWrapper.data.subscribeOn(Schedulers.io()).observeOn(SchedulerFactory.mainThread())
            .map { response -> DataResult.from(response) }
            .subscribe(
            { dataResultsResponse ->
                // Only the first successful result sets currentActivity. Every successful result
                // with an activity posts the bookmark state it carries; others post nothing.
                if (currentActivity == null && dataResultsResponse is DataResult.Success) {
                    // If the first success carries a null value, currentActivity stays null, and a
                    // later success can still fill it.
                    currentActivity = dataResultsResponse.value as Activity?
                }
                if (dataResultsResponse is DataResult.Success) {
                    (dataResultsResponse.value as Activity?)?.let {
                        // A favorited activity posts BookmarkedState(true, false); the second
                        // argument is always false here.
                        data.value = ResourceDetailViewModel.BookmarkedState(it.isFavorited, false)
                    }
                }
            },
            AuthorizationRequest(errorHandler, this, "ActivityDataLoadError", null, null)
        ))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends the subscription, so no result writes to data after the view model is
        // cleared.
        disposables.dispose()
    }
}
