/*
 * Wraps one GroupCoachingSeries as a PlanItem, passing 4 to the PlanItem constructor.
 */
package co.zenrivel.zenrivel.coaching.plan

import co.zenrivel.zenrivel.models.GroupCoachingSeries

internal data class CoachingCircleOptionItem(
    val groupCoachingOption: GroupCoachingSeries
) : PlanItem(4)
