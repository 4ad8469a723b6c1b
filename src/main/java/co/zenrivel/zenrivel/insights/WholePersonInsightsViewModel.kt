/*
 * Holds state for the whole-person insights screen. Repositories, feature, error and analytics
 * helpers come from global providers when the view model is built. LiveData fields expose the UI
 * state, the loading flag, the resource list and one-shot events. Loading starts as true and the
 * UI state starts at CoachingStateHolder. Setup work is launched as soon as the instance exists.
 */
package co.zenrivel.zenrivel.insights

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.models.MemberInsight
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import app.features.FeatureProviders
import kotlinx.coroutines.launch
import app.lifecycle.SingleLiveEvent
import tracking.AnalyticsProvider
import analytics.AnalyticsTracker

class WholePersonInsightsViewModel @JvmOverloads constructor(
    val isCareFlow: Boolean = false
) : BooleanViewModel() {

    val resourceRepository =
        ServiceLocator2.getService().resourceRepository
    val userRepository =
        ServiceLocator2.getService().userRepository
    val featureProvider = FeatureProviders.get()
    val errorHandler = ResponseDefaults.defaults
    val analytics: AnalyticsTracker = AnalyticsProvider.analytics

    val uiState = MutableLiveData<InsightsAction>(CoachingStateHolder)

    val isLoading = MutableLiveData<Boolean>(true)
    val resourceList = MutableLiveData<List<ResourceDto>>()
    val events = SingleLiveEvent<InsightsEvent>()

    var memberInsight: MemberInsight? = null

    init {
        // Running the setup in viewModelScope cancels it when the view model is cleared.
        viewModelScope.launch {
            WholePersonInsightsViewModelInit(this@WholePersonInsightsViewModel)
        }
    }

    /**
     * Returns the resource ids in list order, or an empty list before any resources have been
     * posted.
     */
    public fun resourceIds(): List<Int> =
        resourceList.value?.map { it.id } ?: emptyList()

}
