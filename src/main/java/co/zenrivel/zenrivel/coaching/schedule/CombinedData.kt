/*
 * Pairs the schedule list rows with a list of session options.
 */
package co.zenrivel.zenrivel.coaching.schedule

data class CombinedData(
    val scheduleItems: List<ScheduleListItem>,
    val sessionOptions: List<Any>
)
