/*
 * Loads coach recommendations for its args as soon as it is created and publishes the outcome
 * through LiveData: a loading flag, the coach list, single or multiple selection mode, a
 * content-loaded flag and navigation events. Callbacks and dialog actions also write into
 * navigationEvent, so it carries both this model's own results and user actions. Failures go to an
 * error handler that can retry the whole load or send the user back.
 */
package co.zenrivel.zenrivel.coaching.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.zenrivel.zenrivel.network.services.ClusterConfigurationService
import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.utils.rethrowIfCancellation
import kotlinx.coroutines.launch

class CoachSelectionViewModel(
	private val args: CoachSelectionArgs,
	val clusterConfigurationService: ClusterConfigurationService = ServiceHolder.instance,
	private val errorHandler: ErrorHandler = ResponseDefaults.defaults
) : LifecycleViewModel() {
	val isContentLoaded = MutableLiveData<Boolean>()
	private val dataLoader = CoachSelectionDataLoader()
	val selectionMode = MutableLiveData<CoachSelectionMode>()
	val availableCoaches = MutableLiveData<List<AvailableCoach>>()
	val navigationEvent = MutableLiveData<CoachSelectionState>()
	val isLoading = MutableLiveData<Boolean>()

	// Loading starts as soon as the view model is created.
	init {
		loadCoachSelection()
	}

	fun loadCoachSelection() {
		// Set before the coroutine is launched, so observers see the loading state first.
		isLoading.value = true
		viewModelScope.launch {
			try {
				// Every call, retries included, loads from the same args.
				val recommendationSet = dataLoader.loadData(args)
				isLoading.value = false
				// An empty set shows the no-coach dialog and publishes no coach list;
				// isContentLoaded is still set to true below.
				if (recommendationSet.coachRecommendation.isEmpty()) {
					navigationEvent.value = ShowNoCoachDialog
				} else {
					// A coach without a self link throws at the !! chain, and the catch below
					// hands that to the error handler; a missing first name becomes empty.
					availableCoaches.value = recommendationSet.coachRecommendation.map { recommendation ->
						AvailableCoach(
							coachRecommendationId = recommendation.id,
							coachId = recommendation.coach.id,
							coachUrl = recommendation.coach.links!!.self!!.href!!,
							coachName = recommendation.coach.firstName ?: "",
							coachAvatar = recommendation.coach.avatar?.links?.thumbnail?.href,
							coachRole = recommendationSet.role
						)
					}
					// A single recommendation needs no tabs to choose between coaches
					selectionMode.value = if (recommendationSet.coachRecommendation.size == 1) {
						// For example, three recommendations give MULTIPLE with three avatar tabs,
						// while exactly one gives SINGLE with tabs hidden.
						CoachSelectionMode.SINGLE
					} else {
						CoachSelectionMode.MULTIPLE
					}
				}
				isContentLoaded.value = true
			} catch (e: Exception) {
				e.rethrowIfCancellation()
				isLoading.value = false
				// Retry calls loadCoachSelection again, which sets isLoading back to true; dismiss
				// posts NavigateBack so the observer pops the screen.
				errorHandler.handleError(
					this@CoachSelectionViewModel,
					"CoachSelectionDataLoad",
					e,
					dismissCallback = { navigationEvent.value = NavigateBack },
					retryCallback = { loadCoachSelection() }
				)
			}
		}
	}

	enum class CoachSelectionMode {
		SINGLE, MULTIPLE
	}
}
