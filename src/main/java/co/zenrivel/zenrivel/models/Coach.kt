/*
 * Models a coach record that Gson or kotlinx.serialization can decode, holding profile fields,
 * counts and a nested set of links. The two methods read the conversation and time-slot links from
 * that nested object: the first returns null when the link is absent or empty, and the second
 * throws.
 */
package co.zenrivel.zenrivel.models

import co.zenrivel.zenrivel.components.exceptions.LinkNotFoundException
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

/**
 * Snake_case keys carry both annotations so Gson and kotlinx.serialization read the same keys.
 * Keys that already match the property name need only the Gson one. Defaults let
 * kotlinx.serialization accept payloads that leave out any of these keys.
 */
@kotlinx.serialization.Serializable
data class Coach(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("first_name")
    @SerialName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    @SerialName("last_name")
    var lastName: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("time_zone")
    @SerialName("time_zone")
    var timeZone: String? = null,
    @SerializedName("company_name")
    @SerialName("company_name")
    var companyName: String? = null,
    @SerializedName("completed_appointments_count")
    @SerialName("completed_appointments_count")
    var completedAppointmentsCount: Int = 0,
    @SerializedName("avatar")
    var avatar: Avatar? = null,
    @SerializedName("appointments_count")
    @SerialName("appointments_count")
    var appointmentsCount: Int = 0,
    @SerializedName("suffix")
    var suffix: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("links")
    var links: Links? = null
) : Serializable {

    /**
     * coachProfile and appointmentDefaultsUrl have no default, so kotlinx.serialization rejects a
     * links object that lacks coach_profile or new_appointment_with_user.
     */
    @kotlinx.serialization.Serializable
    data class Links(
        @SerializedName("self")
        val self: Link? = null,
        @SerializedName("conversation")
        val conversation: Link? = null,
        @SerializedName("timeslots")
        val timeslots: Link? = null,
        @SerializedName("coach_profile")
        @SerialName("coach_profile")
        val coachProfile: Link,
        @SerializedName("new_appointment_with_user")
        @SerialName("new_appointment_with_user")
        val appointmentDefaultsUrl: Link
    ) : Serializable

    /**
     * An empty href is treated like a missing one, so callers get null in both cases.
     */
    fun getConversationUrl(): String? {
        return links?.conversation?.href?.takeIf { it.isNotEmpty() }
    }

    /**
     * Uses the same lookup as getConversationUrl, but a missing or empty timeslots href throws
     * LinkNotFoundException instead of returning null.
     */
    @Throws(LinkNotFoundException::class)
    fun getTimeSlotsUrl(): String {
        return links?.timeslots?.href?.takeIf { it.isNotEmpty() }
                ?: throw LinkNotFoundException("No TimeSlots URL found for coach")
    }
}
