/*
 * Holds a series with an optional registered cohort and coach profile; both default to null, so a
 * series can be wrapped alone.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import co.zenrivel.zenrivel.models.CoachProfile
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.GroupCoachingSeries

data class SeriesRegistrationData(val series: GroupCoachingSeries, val registeredCohort: GroupCoachingCohort? = null, val coachProfile: CoachProfile? = null) {
    /**
     * Gives the same text that a data class would generate by default.
     */
    override fun toString(): String = "SeriesRegistrationData(series=$series, registeredCohort=$registeredCohort, coachProfile=$coachProfile)"
}
