/*
 * Bundles the coach, scheduling permissions, time slots, interval options and date bounds into one
 * immutable value that has data-class equality and copy().
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.Coach
import org.joda.time.DateTime

/**
 * programEndDate may be null, but earliestNextSessionDate must always be supplied.
 */
data class ScheduleData(
    val coach: Coach,
    val directPayer: Boolean,
    val canScheduleRecurring: Boolean,
    val allowRecurringWeekly45MinSessions: Boolean,
    val recurringWeeklyIntervalsAllowed: List<Int>,
    val timeSlots: List<TimeSlot>,
    val defaultDuration: Int,
    val currentlySelectedBlockInterval: Int,
    val availableIntervals: List<Int>,
    val canMessageCoach: Boolean,
    val programEndDate: DateTime?,
    val earliestNextSessionDate: DateTime
)
