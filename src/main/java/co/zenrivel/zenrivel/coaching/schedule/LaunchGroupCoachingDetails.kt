/*
 * Event asking the fragment to open the group coaching series found at this URL.
 */
package co.zenrivel.zenrivel.coaching.schedule

data class LaunchGroupCoachingDetails(val groupCoachingSeriesUrl: String) : ScheduleItem
