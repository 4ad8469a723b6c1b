/*
 * Holds the home screen's coaching state and starts loading coaching enrollments as soon as the
 * view model is constructed. Each dependency defaults to a shared instance from ServiceLocator,
 * ResponseDefaults or AnalyticsProvider, and any of them can be replaced by passing an argument.
 */
package co.zenrivel.zenrivel.home.coaching

import analytics.Analytics
import analytics.AnalyticsProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.repositories.CoachingRepository
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.launchWithErrorHandler

class HomeCoachingViewModel(
    coachingRepository: CoachingRepository = ServiceLocator.get().coachingRepository,
    val navigator: NavigationPathResolver = NavigationPathResolver(),
    errorHandler: ErrorHandler = ResponseDefaults.errorHandler,
    val logger: ErrorLogger = ErrorLogger(),
    val analytics: Analytics = AnalyticsProvider.analytics
) : BooleanViewModel() {

    /**
     * These three holders are typed Any, so observers must cast what they receive.
     */
    val coachingState = MutableLiveData<Any>()
    val coachingError = MutableLiveData<Any>()
    val coachingEvents = SingleLiveEvent<Any>()

    init {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared;
        // failures go to errorHandler under the label "HomeCoachingLoad", along with this view
        // model.
        viewModelScope.launchWithErrorHandler(
            "HomeCoachingLoad",
            viewModel = this,
            errorHandler = errorHandler
        ) {
            loadCoachingEnrollments(coachingRepository)
        }
    }

}
