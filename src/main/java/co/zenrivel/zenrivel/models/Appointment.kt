/*
 * Models a coaching session that either Gson or kotlinx.serialization can decode: every field
 * carries both key annotations, and each date goes through DateSerializer for the latter. The raw
 * connect appointment type string is kept private and mapped to an enum on every read, as is the
 * coach assignment id taken from its link. Nested types hold the session's links and the dates of
 * a recurring series that could not be booked. The companion answers whether a session has ended,
 * either strictly or with a grace period.
 */
package co.zenrivel.zenrivel.models

import app.serialization2.DateSerializer
import app.serializers.AppointmentTimes
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import org.joda.time.DateTime
import java.io.Serializable
import java.util.Date

/**
 * A coaching session. Keys follow AppointmentSerializer; participant is the coach the session is
 * booked with.
 */
@kotlinx.serialization.Serializable
data class Appointment(
    @SerialName("id") @SerializedName("id") val id: Int = 0,
    @kotlinx.serialization.Serializable(with = DateSerializer::class)
    @SerialName("starts_at") @SerializedName("starts_at") val startsAt: Date,
    @kotlinx.serialization.Serializable(with = DateSerializer::class)
    @SerialName("ends_at") @SerializedName("ends_at") val endsAt: Date,
    @SerialName("complete") @SerializedName("complete") val complete: Boolean = false,
    @SerialName("recurring_conflicts") @SerializedName("recurring_conflicts") val recurringConflicts: List<Appointment> = emptyList(),
    @SerialName("recurring_conflict_details") @SerializedName("recurring_conflict_details") val recurringConflictDetails: List<RecurringConflictDetails> = emptyList(),
    @SerialName("recurring_scheduled") @SerializedName("recurring_scheduled") val recurringScheduled: List<@kotlinx.serialization.Serializable(with = DateSerializer::class) Date> = emptyList(),
    @SerialName("recurring") @SerializedName("recurring") val isRecurring: Boolean = false,
    @SerialName("requested_weekly_interval") @SerializedName("requested_weekly_interval") val recurringWeeklyInterval: Int? = null,
    @SerialName("who5_eligible") @SerializedName("who5_eligible") val who5Eligible: Boolean?,
    @SerialName("connect_appointment_type") @SerializedName("connect_appointment_type") private val _connectAppointmentType: String?,
    @SerialName("links") @SerializedName("links") val links: Links,
    @SerialName("creator") @SerializedName("creator") val creator: Coach,
    @SerialName("participant") @SerializedName("participant") val participant: Coach,
    @SerialName("requested_length") @SerializedName("requested_length") val requestedLength: String,
    @SerialName("ical_uid") @SerializedName("ical_uid") val icalUid: String? = null,
    @SerialName("call_id") @SerializedName("call_id") val callId: Int? = null
) : Serializable {

    // Reads the coach from participant, never from creator, so the coach is whoever the session is
    // booked with.
    val coach: Coach
        get() = participant

    // Matches the raw string against each entry's dtoName. A null or unknown value gives null
    // rather than a default, so callers must handle an absent type; "recurring" gives RECURRING,
    // while "weekly" gives null.
    val connectAppointmentType: ConnectAppointmentType?
        get() = ConnectAppointmentType.entries.firstOrNull { it.dtoName == _connectAppointmentType }

    /** The last path segment of the coach assignment link, or null without one. */
    val coachAssignmentId: String?
        get() = links.coachAssignment?.href?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }

    // self and coach are non-nullable, call and start_call default to null, and the assessment and
    // assignment links are nullable with no default.
    @kotlinx.serialization.Serializable
    data class Links(
        @SerialName("self") @SerializedName("self") val self: ReqLink,
        @SerialName("call") @SerializedName("call") val call: Link? = null,
        @SerialName("start_call") @SerializedName("start_call") val startCall: Link? = null,
        @SerialName("post_session_member_assessment") @SerializedName("post_session_member_assessment") val postSessionMemberAssessment: Link?,
        @SerialName("pre_session_who_5_assessment") @SerializedName("pre_session_who_5_assessment") val preSessionWho5Assessment: Link?,
        @SerialName("coach_assignment") @SerializedName("coach_assignment") val coachAssignment: Link?,
        @SerialName("coach") @SerializedName("coach") val coach: Link
    ) : Serializable

    // One date of a recurring series that could not be scheduled, paired with the server's reason
    // text.
    @kotlinx.serialization.Serializable
    data class RecurringConflictDetails(
        @kotlinx.serialization.Serializable(with = DateSerializer::class)
        @SerialName("starts_at") @SerializedName("starts_at") val startsAt: Date,
        @SerialName("reason") @SerializedName("reason") val reason: String
    ) : Serializable

    // dtoName holds the exact server value that connectAppointmentType compares against; the match
    // is case-sensitive.
    enum class ConnectAppointmentType(val dtoName: String) {
        INSIGHTS_DEBRIEF_APPOINTMENT("insights_debrief_appointment"),
        RECURRING("recurring")
    }

    // Both checks are static for Java callers. hasEnded uses isAfter, which is strictly later, so
    // a time of 10:00 against an end time of 10:00 is not yet ended, while 10:00:01 is.
    companion object {
        /**
         * Passes both arguments straight to AppointmentTimes, so the grace length and the handling
         * of a null time are decided there.
         */
        @JvmStatic
        fun isAfterEndWithGrace(currentTime: Date?, appointmentEndTime: Date): Boolean =
            AppointmentTimes.isAfterEndWithGrace(currentTime, appointmentEndTime)

        /** True once the time (now when null) is past the end time. */
        @JvmStatic
        fun hasEnded(currentTime: Date?, endTime: Date): Boolean = DateTime(currentTime).isAfter(DateTime(endTime))
    }
}
