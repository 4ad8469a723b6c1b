/*
 * Requests a new coach recommendation set for one coach role and reports the result as events for
 * the screen. coachRematchClicked sets loading, calls the repository inside viewModelScope through
 * the shared error handler, and emits NoCoachAvailable or LaunchCoachRematch before clearing
 * loading.
 */
package co.zenrivel.zenrivel.coaching.rematch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.models.Role
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.repositories.CoachRecommendationRepository
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorHandler
import app.lifecycle.SingleLiveEvent

class RematchInfoViewModel(
    private val coachRole: Role,
) : BooleanViewModel() {

    /**
     * getOrPut creates and stores the repository on first use, so later lookups share that
     * instance.
     */
    private val coachRecommendationRepository =
        ServiceLocator2.getService().services
            .getOrPut(CoachRecommendationRepository::class.java) { CoachRecommendationRepository() } as CoachRecommendationRepository
    val clusterConfigurationService = ServiceHolder.instance
    private val errorHandler = ResponseDefaults.defaults

    /**
     * The fragment observes this and navigates or shows a dialog for each value.
     */
    val events = SingleLiveEvent<RematchEvent>()
    val loading = MutableLiveData<Boolean>()

    init {
        // Starting from false keeps the button out of its progress state before any request.
        loading.value = false
    }

    fun coachRematchClicked() {
        loading.value = true
        viewModelScope.launchWithErrorHandler(
            tag = "CreateCoachRecommendationSet",
            retry = { coachRematchClicked() },
            viewModel = this,
            errorHandler = errorHandler,
            block = {
                try {
                    val recommendationSet =
                        coachRecommendationRepository.createCoachRecommendationSet(coachRole)
                    // An empty set emits the no-coach event, which makes the screen show a dialog
                    // instead of opening empty recommendations.
                    if (recommendationSet.coachRecommendation.isEmpty()) {
                        events.value = NoCoachAvailable
                    } else {
                        events.value = LaunchCoachRematch(recommendationSet)
                    }
                } finally {
                    // This runs even when the repository call throws, so an error never leaves the
                    // button stuck in progress.
                    loading.value = false
                }
            },
        )
    }
}
