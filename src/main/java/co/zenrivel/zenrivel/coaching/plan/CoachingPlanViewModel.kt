/*
 * Backs the coaching plan screen with public LiveData for loading, plans, page state and one-shot
 * navigation, and starts loading as soon as it is constructed. Every collaborator has a default
 * taken from ServiceLocator2, AnalyticsHolder, ServiceHolder, ResponseDefaults or AppCoroutines,
 * and the internal constructor lets code in the same module pass its own. The first load hands the
 * view model itself to PlansLoader and refresh hands it to CoachingPlanRefresh, and both reach
 * these fields through that reference.
 */
package co.zenrivel.zenrivel.coaching.plan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.zenrivel.zenrivel.coaching.plan.group.GroupCoachingRepository
import co.zenrivel.zenrivel.network.services.ClusterConfigurationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.repositories.SessionOptionRepository
import co.zenrivel.zenrivel.repositories.UserRepository
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.response.ErrorHandler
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
 * userRepository and errorHandler are plain parameters, not properties, so only init can use them.
 */
class CoachingPlanViewModel internal constructor(
    val args: CoachingPlanArgs,
    val planRepository: SessionOptionRepository = ServiceLocator2.getService().sessionOptionRepository,
    val groupService: GroupCoachingRepository = ServiceLocator2.getService().groupCoachingRepository,
    userRepository: UserRepository = ServiceLocator2.getService().userRepository,
    val analyticsTracker: AnalyticsTracker = AnalyticsHolder.analytics,
    val clusterConfigurationService: ClusterConfigurationService = ServiceHolder.instance,
    val mapper: Logger = ErrorLogger(),
    errorHandler: ErrorHandler = ResponseDefaults.errorHandler,
    private val ioDispatcher: CoroutineDispatcher = AppCoroutines.io(),
) : BooleanViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<List<SessionOption>>()

    val plans = MutableLiveData<GroupCoachingOptions>()
    val pageState = MutableLiveData<Any>()
    val hasLoaded = MutableLiveData<Boolean>()
    // navigation events
    val navigationEvents: SingleLiveEvent<CoachingPlanItem> = SingleLiveEvent()

    init {
        // Set before launching, so loading is already true when PlansLoader starts.
        isLoading.value = true
        viewModelScope.launch {
            // The loading runs in viewModelScope and is cancelled when the view model is cleared.
            // Its failures go to errorHandler.
            PlansLoader(this@CoachingPlanViewModel, userRepository, errorHandler)(this)
        }
    }

    /** Loads the plans again after a failure. */
    fun reloadPlans() = refresh()

    /** Reloads the plans and the group series; loading is cleared when both are done. */
    fun refresh() {
        // Runs on ioDispatcher, unlike the load in init. Each call launches a separate coroutine,
        // so overlapping refreshes run side by side.
        viewModelScope.launch(ioDispatcher) { CoachingPlanRefresh(this@CoachingPlanViewModel)() }
    }
}
