/*
 * Picks the SessionOption a coaching-type screen shows from its arguments, using the repository's
 * lookup for an id and otherwise scanning the repository's current option list.
 */
package co.zenrivel.zenrivel.coaching.plan

import co.zenrivel.zenrivel.models.SessionOption
import co.zenrivel.zenrivel.repositories.SessionOptionRepository
import co.zenrivel.zenrivel.utils.ServiceLocator2
import kotlinx.coroutines.flow.first

  class SessionOptionProvider(
    private val repository: SessionOptionRepository = ServiceLocator2.getService().sessionOptionRepository
  ) {

    /**
     * Waits for the first emission of the data flow, rethrows a failed result, then takes the
     * first matching option; no match throws NullPointerException.
     */
    suspend fun findSessionOption(predicate: (SessionOption) -> Boolean): SessionOption =
        repository.resultManager.data.first().getOrThrow().firstOrNull(predicate)!!

    /**
     * A SessionOption arg looks up by id. The other args scan the list, and the first match
     * wins.
     */
    suspend fun findSessionOptionForArgs(args: CoachingTypeArgs): SessionOption = when (args) {
        is CoachingTypeArgs.SessionOption -> repository.getSessionOption(args.sessionOptionId)
        is CoachingTypeArgs.SpecialistVertical -> findSessionOption {
            it.specialistVertical?.id == args.specialistVerticalId
        }
        is CoachingTypeArgs.OnDemand -> findSessionOption { it.isOnDemand }
        is CoachingTypeArgs.Primary -> findSessionOption { it.isPrimary }
        is CoachingTypeArgs.Care -> findSessionOption { it.isCare }
    }

}
