/*
 * Maps a cohort response to its cohort; any other input fails the cast.
 */
package co.zenrivel.zenrivel.coaching.plan.group

import co.zenrivel.zenrivel.network.data.responses.GroupCoachingCohortResponse
import functions.MapFunction

object CohortMapper : MapFunction {
    override fun apply(s: Any): Any {
        return (s as GroupCoachingCohortResponse).cohort
    }
}
