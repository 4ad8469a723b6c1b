/*
 * CoachingCircleAction variant that carries a GroupCoachingSeries, compared by value.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

import co.zenrivel.zenrivel.models.GroupCoachingSeries

data class LaunchSeriesSelection(val series: GroupCoachingSeries) : CoachingCircleAction()
