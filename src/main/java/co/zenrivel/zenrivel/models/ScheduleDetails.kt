/*
 * Describes a scheduled coaching session that both Gson and kotlinx.serialization can read, since
 * each field carries both name annotations. Start, end and every date in recurringScheduled go
 * through DateSerializer under kotlinx only, because Gson ignores those annotations.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization2.DateSerializer
import java.util.Date

/**
 * Defaults such as a weekly interval of 1 and empty lists are filled in by kotlinx through the
 * constructor when a key is absent. java.io.Serializable is written out in full because the
 * imported Serializable names the kotlinx annotation.
 */
@Serializable
data class ScheduleDetails(
    @SerialName("coach_id") @SerializedName("coach_id") val coachId: Int,
    @SerialName("coach_avatar") @SerializedName("coach_avatar") val coachAvatar: String? = "",
    @SerialName("coach_first_name") @SerializedName("coach_first_name") val coachFirstName: String? = "",
    @Serializable(with = DateSerializer::class)
    @SerialName("starts_at") @SerializedName("starts_at") val startsAt: Date,
    @Serializable(with = DateSerializer::class)
    @SerialName("ends_at") @SerializedName("ends_at") val endsAt: Date,
    @SerialName("is_recurring") @SerializedName("is_recurring") val isRecurring: Boolean = false,
    @SerialName("recurring_conflict_details") @SerializedName("recurring_conflict_details") val recurringConflictDetails: List<Appointment.RecurringConflictDetails> = emptyList(),
    @SerialName("recurring_scheduled") @SerializedName("recurring_scheduled") val recurringScheduled: List<@Serializable(with = DateSerializer::class) Date> = emptyList(),
    @SerialName("recurring_weekly_interval") @SerializedName("recurring_weekly_interval") val recurringWeeklyInterval: Int? = 1,
    @SerialName("specialist_vertical_key") @SerializedName("specialist_vertical_key") val specialistVerticalKey: String? = null,
    @SerialName("coaching_type") @SerializedName("coaching_type") val coachingType: String? = null
) : java.io.Serializable
