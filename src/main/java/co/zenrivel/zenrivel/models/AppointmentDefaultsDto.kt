/*
 * Holds appointment scheduling defaults that Gson fills from the snake_case JSON keys named in
 * each SerializedName annotation.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Kotlin defaults apply only to direct construction; programEndsAt has no default, so every caller
 * must pass it, even as null.
 */
data class AppointmentDefaultsDto(

    @SerializedName("late_schedule_deduction_minutes")
    val lateScheduleDeductionMins: Int = 15,
    @SerializedName("late_schedule_interval_minutes")
    val lateScheduleIntervalMins: Int = 25,
    @SerializedName("requested_length")
    val defaultDuration: Int = 35,
    @SerializedName("can_schedule_recurring")
    val canScheduleRecurring: Boolean = false,
    @SerializedName("recurring_weekly_intervals_allowed")
    val recurringWeeklyIntervalsAllowed: List<Int> = listOf(),
    @SerializedName("program_ends_at")
    val programEndsAt: Date?

) : Serializable {
    companion object
}
