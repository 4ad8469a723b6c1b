package co.zenrivel.zenrivel.home.todayItems

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.Analytics2
import app.features.FeatureProviders
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.models.TodayItem
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorLogging

class TodayItemsViewModel : BooleanViewModel() {
    private val repository = ServiceLocator2.getService().todayItemsRepository
    private val userRepository = ServiceLocator2.getService().userRepository
    private val dataRepository = ServiceLocator2.getService().growthRepository
    private val featureProvider = FeatureProviders.get()

    private val eventLogger = ErrorLogger()
    private val errorHandler = ResponseDefaults.defaults

    private val deepLinkHandler = NavigationPathResolver()
    val analytics: Analytics = Analytics2.analytics

    val todayItemsLiveData = MutableLiveData<List<TodayItem>>()
    val eventsLiveData = MutableLiveData<TodayItemsEvent>()

    val events = SingleLiveEvent<TodayItemsEvent>()

    /**
     * The fetch starts as soon as the view model is created, before anything observes it.
     */
    init {
        getUserAndTodayItems()
    }

    private fun getUserAndTodayItems() {
        // Failures are only logged under this key, with an empty handler, so on error the list
        // keeps no value.
        viewModelScope.launchWithErrorLogging("User_TodayItems_FetchItems", eventLogger, { }) {
            // The list holds only items whose deep links resolved.
            todayItemsLiveData.value = repository.getTodayItems()
        }
    }
}
