/*
 * Holds the today-items list and an empty-list flag for the home screen. Every change first goes
 * through the repository on viewModelScope. The list is loaded as soon as the view model is
 * created. Viewed and dismissed updates then change the held list in place. A completed update
 * loads the whole list again instead. Each live-data value is written only after the server call
 * returns, so a failed call leaves the list unchanged.
 */
package co.zenrivel.zenrivel.home.todayItems

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.Analytics2
import app.features.FeatureProviders
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.models.TodayItemState
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorLogging

class TodayItemsViewModel : BooleanViewModel() {
    /**
     * Repositories come from the shared service locator when the view model is constructed.
     */
    private val repository = ServiceLocator2.getService().todayItemsRepository
    private val userRepository = ServiceLocator2.getService().userRepository
    private val dataRepository = ServiceLocator2.getService().growthRepository
    private val featureProvider = FeatureProviders.get()

    private val eventLogger = ErrorLogger()
    internal val errorHandler = ResponseDefaults.defaults

    internal val deepLinkHandler = NavigationPathResolver()
    val analytics: Analytics = Analytics2.analytics

    /**
     * Holds only the supported items returned by the repository, in server order.
     */
    val todayItemsLiveData = MutableLiveData<List<TodayItem>>()
    /**
     * Whether the empty card shows: true once the loaded list has no items.
     */
    val eventsLiveData = MutableLiveData<Boolean>()

    /**
     * One-shot events for the screen to act on.
     */
    val events = SingleLiveEvent<TodayItemsEvent>()

    init {
        fetchUserAndTodayItems()
    }

    fun fetchUserAndTodayItems() {
        // Each launch carries its own tag, so a failure can be traced to the action that caused
        // it.
        viewModelScope.launchWithErrorLogging("User_TodayItems_FetchItems", eventLogger, { }) {
            val items = repository.getTodayItems()
            todayItemsLiveData.value = items
            // The flag is set from the same list, so the empty card matches what is shown.
            eventsLiveData.value = items.isEmpty()
        }
    }

    /**
     * Sends the viewed state and shows the item at position as viewed.
     */
    fun markAsViewedItemState(state: TodayItemState, position: Int) {
        viewModelScope.launchWithErrorLogging("User_TodayItems_MarkViewed", eventLogger, { }) {
            repository.updateTodayItemState(state)
            // Only the item's isViewed flag changes, and a null list stays null.
            todayItemsLiveData.value = todayItemsLiveData.value?.mapIndexed { index, item ->
                if (index == position) item.copy(isViewed = true) else item
            }
        }
    }

    /**
     * Sends the dismissed state and drops the item at position from the list.
     */
    fun dismissTodayItem(state: TodayItemState, position: Int) {
        viewModelScope.launchWithErrorLogging("User_TodayItems_Dismiss", eventLogger, { }) {
            repository.updateTodayItemState(state)
            // Example: dismissing position 1 of [a, b, c] leaves [a, c]. A position outside the
            // list changes nothing.
            val items = todayItemsLiveData.value.orEmpty().filterIndexed { index, _ -> index != position }
            todayItemsLiveData.value = items
            eventsLiveData.value = items.isEmpty()
        }
    }

    /**
     * Sends the completed state, then loads the list again.
     */
    fun markAsCompleteItemState(state: TodayItemState) {
        viewModelScope.launchWithErrorLogging("User_TodayItems_MarkComplete", eventLogger, { }) {
            repository.updateTodayItemState(state)
            // This starts a second coroutine that reloads the list, because completion may change
            // which items the server returns.
            fetchUserAndTodayItems()
        }
    }
}
