/*
 * Pairs a group coaching series with the member's coaching-circle registration limit in one
 * immutable value.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort

import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.network.data.responses.GroupCoachingCircleRegistrationLimit

data class CombinedData(
    val series: GroupCoachingSeries,
    val coachingCircleRegLimit: GroupCoachingCircleRegistrationLimit
)
