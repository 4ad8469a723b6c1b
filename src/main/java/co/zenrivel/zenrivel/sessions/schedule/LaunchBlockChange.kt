/*
 * A schedule message holding the current interval and an untyped list of available intervals.
 */
package co.zenrivel.zenrivel.sessions.schedule

data class LaunchBlockChange(
    val currentTimeInterval: Int,
    val availableIntervals: List<*>
) : ScheduleMessage
