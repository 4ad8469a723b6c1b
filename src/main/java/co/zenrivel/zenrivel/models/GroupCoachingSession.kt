/*
 * Holds one group coaching session read from JSON by either Gson or kotlinx.serialization, with
 * both libraries mapped to the same snake_case keys. Under kotlinx, start and end times are parsed
 * through DateSerializer. Registrant images arrive as a list of URLs, and related links are
 * grouped in the nested Links. Implementing java.io.Serializable lets a session go through Java
 * object serialization.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization2.DateSerializer

/**
 * id and links carry only the Gson annotation because kotlinx already uses the property name,
 * which matches the JSON key.
 */
@Serializable
data class GroupCoachingSession(
    @SerializedName("id")
    val id: Int,
    @SerializedName("starts_at")
    @SerialName("starts_at")
    @Serializable(with = DateSerializer::class)
    val startsAt: Date,
    @SerializedName("ends_at")
    @SerialName("ends_at")
    @Serializable(with = DateSerializer::class)
    val endsAt: Date,
    @SerializedName("intervention_type")
    @SerialName("intervention_type")
    val interventionType: InterventionType,
    @SerializedName("session_number")
    @SerialName("session_number")
    val sessionNumber: Int,
    @SerializedName("additional_registrants_phrase")
    @SerialName("additional_registrants_phrase")
    val additionalRegistrantsPhrase: String,
    @SerializedName("registrant_image_urls")
    @SerialName("registrant_image_urls")
    val imageUrls: List<String>,
    @SerializedName("links")
    val links: Links
) : java.io.Serializable {
    /**
     * Links also implements java.io.Serializable, since Java serialization of a session writes
     * this field and throws on a non-serializable value.
     */
    @Serializable
    data class Links(
        @SerializedName("group_coaching_series")
        @SerialName("group_coaching_series")
        val groupCoachingSeries: ReqLink,
        @SerializedName("launch_mobile_session")
        @SerialName("launch_mobile_session")
        val launchMobileSession: ReqLink
    ) : java.io.Serializable
}
