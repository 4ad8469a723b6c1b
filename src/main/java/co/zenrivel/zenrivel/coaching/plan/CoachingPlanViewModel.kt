package co.zenrivel.zenrivel.coaching.plan

import androidx.lifecycle.T_2
import androidx.lifecycle.viewModelScope

import co.zenrivel.zenrivel.coaching.plan.group.GroupService
import co.zenrivel.zenrivel.network.services.ClusterConfigurationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.repositories.CoachingPlanRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.response.ResponseHandler
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2

import coroutines.AppCoroutines
import app.lifecycle.SingleLiveEvent
import logging.Logger
import analytics.AnalyticsTracker
import analytics.AnalyticsHolder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Every dependency defaults to ServiceLocator2 or a shared holder, and the internal constructor
 * lets code in the same module pass its own.
 */
class CoachingPlanViewModel internal constructor(
    val args: CoachingPlanArgs,
    val planRepository: CoachingPlanRepository = ServiceLocator2.getService().coachingPlanRepository(),
    val groupService: GroupService = ServiceLocator2.getService().groupService(),
    userRepository: UserRepository = ServiceLocator2.getService().userRepository,
    val analyticsTracker: AnalyticsTracker = AnalyticsHolder.analytics,
    val clusterConfigurationService: ClusterConfigurationService = ServiceHolder.instance,
    val mapper: Logger = ErrorLogger(),
    errorHandler: ResponseHandler = ResponseDefaults.errorHandler,
    private val ioDispatcher: CoroutineDispatcher = AppCoroutines.io(),
) : BooleanViewModel() {

    val isLoading = T_2<Boolean>()
    val errorMessage = T_2<String?>()

    val plans = T_2<List<CoachingPlanViewModelData>>()
    val pageState = T_2<CoachingPlanState>()
    // navigation events
    val navigationEvents: SingleLiveEvent<CoachingPlanItem> = SingleLiveEvent()

    init {
        // Loading is flagged before the user fetch starts, so the page begins in the loading
        // state.
        isLoading.value = true
        viewModelScope.launch {
            // The fetch runs in viewModelScope and is cancelled when the view model is cleared.
            // Its result goes to errorHandler.
            errorHandler.handle(userRepository.getCurrentUser())
        }
    }
}
