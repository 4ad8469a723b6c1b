/*
 * Holds a group coaching series with an optional registered cohort and coach profile, both of
 * which default to null when not given.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop

import co.zenrivel.zenrivel.models.CoachProfile
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.GroupCoachingSeries

data class SeriesRegistrationData(
    val series: GroupCoachingSeries,
    val registeredCohort: GroupCoachingCohort? = null,
    val coachProfile: CoachProfile? = null
)
