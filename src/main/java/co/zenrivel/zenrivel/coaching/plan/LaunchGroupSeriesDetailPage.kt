/*
 * A CoachingPlanItem wrapping one GroupCoachingSeries, with value equality from the data class.
 */
package co.zenrivel.zenrivel.coaching.plan

import co.zenrivel.zenrivel.models.GroupCoachingSeries

data class LaunchGroupSeriesDetailPage(val groupSeries: GroupCoachingSeries) : CoachingPlanItem()
