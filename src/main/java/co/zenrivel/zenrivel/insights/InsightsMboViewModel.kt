/*
 * Builds the view-model side of the insights explore screen. On creation it records a page-view
 * event. It then starts loadInsightsMbo in viewModelScope, passing the insights repository and
 * this view model. The user repository, feature provider, schedulers and error handler are kept as
 * fields. liveData exposes a combined InsightsMobDto, and events sends one-shot navigation events.
 */
package co.zenrivel.zenrivel.insights

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics2
import app.features.FeatureProvider
import app.features.FeatureProviders
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.analytics.events.PageViewed
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import scheduling.SchedulerFactory

class InsightsMboViewModel : LifecycleViewModel() {
    internal val userRepository: UserRepository = ServiceLocator2.getService().userRepository
    internal val featureProvider: FeatureProvider = FeatureProviders.get()
    private val ioScheduler = Schedulers.io()
    private val schedulerProvider = SchedulerFactory.schedulerProvider()
    internal val errorHandler: ErrorHandler = ResponseDefaults.defaults

    val liveData = MutableLiveData<InsightsMobDto>()
    val events = SingleLiveEvent<InsightsEvent>()

    init {
        val insightsRepository = ServiceLocator2.getService().insightsRepository

        // The page view is tracked once for each view model instance, not on each screen display.
        Analytics2.track(Analytics2.analytics, PageViewed(PageName.MEMBER_INSIGHTS_EXPLORE_WPA_DATA))
        // viewModelScope cancels the load when the view model is cleared.
        viewModelScope.launch {
            loadInsightsMbo(insightsRepository, this@InsightsMboViewModel)
        }
    }
}
