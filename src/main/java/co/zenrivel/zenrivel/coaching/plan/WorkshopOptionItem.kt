/*
 * Wraps one GroupCoachingSeries as a PlanItem built with 5, where the circle option item passes 4.
 */
package co.zenrivel.zenrivel.coaching.plan

import co.zenrivel.zenrivel.models.GroupCoachingSeries

internal data class WorkshopOptionItem(
    val groupCoachingOption: GroupCoachingSeries
) : PlanItem(5)
