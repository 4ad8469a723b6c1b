/*
 * Analytics event carrying two cohort counts as snake_case properties.
 */
package co.zenrivel.zenrivel.analytics.events

import analytics.AnalyticsEvent
import java.io.Serializable

data class GroupCoachingCalendarConflictsDisplayed(
    val totalNumCohorts: Int,
    val numCohortsWithConflicts: Int,
    override val eventName: String = "Group Coaching Calendar Conflicts Displayed"
) : AnalyticsEvent, Serializable {
    /**
     * Rebuilt on each read; counts 5 and 2 give total_num_cohorts=5 and
     * num_cohorts_with_conflicts=2.
     */
    override val data: Map<String, Any>
        get() = mutableMapOf<String, Any>().apply {
            put("total_num_cohorts", totalNumCohorts)
            put("num_cohorts_with_conflicts", numCohortsWithConflicts)
        }
}
