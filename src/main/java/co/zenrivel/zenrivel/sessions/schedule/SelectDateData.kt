package co.zenrivel.zenrivel.sessions.schedule

import co.zenrivel.zenrivel.models.Block

/**
 * Carries the chosen block, its duration, the recurring options including a 45-minute weekly flag,
 * and an optional coach name.
 */
data class SelectDateData(
    val block: Block,
    val defaultDuration: Int,
    val canScheduleRecurring: Boolean,
    val recurringWeeklyIntervalsAllowed: List<*>,
    val allowRecurringWeekly45MinSessions: Boolean,
    val coachName: String?
)
