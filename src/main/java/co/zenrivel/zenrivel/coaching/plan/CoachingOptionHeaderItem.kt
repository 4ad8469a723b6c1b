/*
 * Holds a header's type, its title text and an optional description as a PlanItem built with 6.
 */
package co.zenrivel.zenrivel.coaching.plan

import co.zenrivel.zenrivel.utils.DisplayTextResId

internal data class CoachingOptionHeaderItem(
    val headerType: CoachingPlanItem.HeaderType,
    val title: DisplayTextResId,
    val description: DisplayTextResId?
) : PlanItem(6)
