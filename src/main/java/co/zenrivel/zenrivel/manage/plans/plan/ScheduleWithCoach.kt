/*
 * Image, argument-formatted title and subtitle that a PlanHeader may carry; only the image can be
 * null.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.DisplayTextResIdWithArgs

data class ScheduleWithCoach(
    val image: String?,
    val title: DisplayTextResIdWithArgs,
    val subtitle: DisplayTextResId
)
