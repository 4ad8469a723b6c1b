/*
 * Resolves a CoachSelectionArgs into a CoachRecommendationSet, either straight from the args or
 * through one CoachRecommendationRepository shared via the service locator.
 */
package co.zenrivel.zenrivel.coaching.selection

import co.zenrivel.zenrivel.models.CoachRecommendationSet
import co.zenrivel.zenrivel.repositories.CoachRecommendationRepository
import co.zenrivel.zenrivel.utils.ServiceLocator2

class CoachSelectionDataLoader {
	val repository: CoachRecommendationRepository

	init {
		// Reuses the registered repository, registering a new one on first use
		val services = ServiceLocator2.getService().services
		var service = services[CoachRecommendationRepository::class.java]
		if (service == null) {
			service = CoachRecommendationRepository()
			services[CoachRecommendationRepository::class.java] = service
		}
		repository = service as CoachRecommendationRepository
	}

	suspend fun loadData(args: CoachSelectionArgs): CoachRecommendationSet {
		// The when has no else, so each new CoachSelectionArgs subtype needs its own branch here;
		// a set passed in the args is returned with no repository call.
		return when (args) {
			is CoachSelectionArgs.CoachRecommendationSetArgs -> args.recommendationSet
			is CoachSelectionArgs.CoachRecommendationSetIdArgs -> repository.getCoachRecommendationSet(args.recommendationSetId)
			is CoachSelectionArgs.UserCoachRecommendationsArgs -> {
				// The user's recommendations come as a bare list, so they are wrapped as a set
				// with COMPLETE status.
				CoachRecommendationSet(CoachRecommendationSet.Status.COMPLETE.dtoValue, repository.getCoachRecommendations())
			}
		}
	}
}
