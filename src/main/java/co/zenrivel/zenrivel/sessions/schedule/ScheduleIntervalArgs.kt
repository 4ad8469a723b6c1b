/*
 * A serializable set of inputs for choosing a session interval: the block, default duration,
 * recurring-weekly rules and optional coach name.
 */
package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.Block
import java.io.Serializable

data class ScheduleIntervalArgs(
    val block: Block,
    val defaultDuration: Int,
    val canScheduleRecurring: Boolean,
    val recurringWeeklyIntervalsAllowed: MutableList<Int>,
    val allowRecurringWeekly45minSessions: Boolean,
    val coachName: String?,
) : Serializable
