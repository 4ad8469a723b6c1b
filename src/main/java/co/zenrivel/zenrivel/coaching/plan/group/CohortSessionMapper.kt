/*
 * Maps a group coaching cohort response to the cohort it carries, for use as an RxJava function;
 * the private constructor leaves INSTANCE as the one shared mapper.
 */
package co.zenrivel.zenrivel.coaching.plan.group

import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.network.data.responses.GroupCoachingCohortResponse
import io.reactivex.rxjava3.functions.Function

/** Takes the cohort out of its response. */
class CohortSessionMapper private constructor() : Function<GroupCoachingCohortResponse, GroupCoachingCohort> {
    override fun apply(response: GroupCoachingCohortResponse): GroupCoachingCohort = response.cohort

    companion object {
        @JvmField
        val INSTANCE = CohortSessionMapper()
    }
}
