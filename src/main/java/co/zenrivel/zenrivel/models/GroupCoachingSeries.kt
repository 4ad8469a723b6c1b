/*
 * Holds one series record read from JSON, carrying both kotlinx.serialization and Gson annotations
 * so that either library maps the same snake_case keys onto these properties. Under
 * kotlinx.serialization, both Date fields are read through DateSerializer.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization2.DateSerializer

/**
 * Under kotlinx.serialization, omitted cohorts, cadence and short-assessment keys decode as an
 * empty list, 0 and false, while a missing registration_end fails because it has no default. Java
 * serialization also requires Links, the curriculum and the other nested types to be serializable.
 */
@Serializable
data class GroupCoachingSeries(
    @SerialName("id") @SerializedName("id") val id: Int,
    @SerialName("seat_capacity") @SerializedName("seat_capacity") val seatCapacity: Int,
    @SerialName("links") @SerializedName("links") val links: Links,
    @SerialName("intervention_type") @SerializedName("intervention_type") val interventionType: InterventionType,
    @SerialName("registration_status") @SerializedName("registration_status") val registrationStatus: RegistrationStatus,
    @SerialName("registration_end") @SerializedName("registration_end") @Serializable(DateSerializer::class) val registrationEnd: Date,
    @SerialName("open_for_registration") @SerializedName("open_for_registration") val openForRegistration: Boolean,
    @SerialName("registered_cohort_first_session_starts_at") @SerializedName("registered_cohort_first_session_starts_at") @Serializable(DateSerializer::class) val registeredCohortFirstSessionStartsAt: Date?,
    @SerialName("group_coaching_curriculum") @SerializedName("group_coaching_curriculum") val curriculum: GroupCoachingCurriculum,
    @SerialName("group_coaching_cohorts") @SerializedName("group_coaching_cohorts") val groupCoachingCohort: List<GroupCoachingCohort> = emptyList(),
    @SerialName("weekly_cadence") @SerializedName("weekly_cadence") val weeklyCadence: Int = 0,
    @SerialName("short_assessments_enabled") @SerializedName("short_assessments_enabled") val shortAssessmentsEnabled: Boolean = false,
) : java.io.Serializable
