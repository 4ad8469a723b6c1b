/*
 * Carries scheduling settings, with minute defaults of 15, 25 and 35 and nullable dates, and is
 * marked only for Java serialization.
 */
package co.zenrivel.zenrivel.models

import java.io.Serializable
import java.util.Date

data class AppointmentDefaults(
    val lateScheduleDeductionMins: Int = 15,
    val lateScheduleIntervalMins: Int = 25,
    val defaultDuration: Int = 35,
    val canScheduleRecurring: Boolean = false,
    val recurringWeeklyIntervalsAllowed: List<Int> = emptyList(),
    val programEndsAt: Date?,
    val earliestNextSessionDate: Date?,
    val earliestRescheduleDate: Date?,
) : Serializable {
    /**
     * The empty companion lets extension members be declared on AppointmentDefaults.Companion.
     */
    companion object
}
