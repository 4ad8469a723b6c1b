/*
 * Describes one coaching enrollment as received in JSON. Each field carries the same key for both
 * kotlinx.serialization and Gson, so either library maps it alike, and the class is
 * java.io.Serializable so it can be passed whole. getCoachingType turns the raw coaching_type
 * string into a SessionOption.CoachingTypes value.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class CoachingEnrollment(
    @SerialName("id") @SerializedName("id") val id: String,
    @SerialName("title") @SerializedName("title") val title: String,
    @SerialName("subtitle") @SerializedName("subtitle") val subtitle: String,
    @SerialName("type") @SerializedName("type") val type: String,
    @SerialName("calendar_text") @SerializedName("calendar_text") val calendarText: String?,
    @SerialName("resources_text") @SerializedName("resources_text") val resourcesText: String?,
    @SerialName("action_items_text") @SerializedName("action_items_text") val actionItemsText: String?,
    @SerialName("action_text") @SerializedName("action_text") val actionText: String?,
    @SerialName("thumbnail_url") @SerializedName("thumbnail_url") val imageUrl: String,
    @SerialName("recommended") @SerializedName("recommended") val recommended: Boolean,
    @SerialName("links") @SerializedName("links") val links: Links,
    @SerialName("coaching_type") @SerializedName("coaching_type") val coachingTypeString: String? = null
) : Serializable {
    /**
     * Scans the entries in declaration order and returns the first whose dtoName equals
     * coachingTypeString. A string that matches no entry falls back to UNKNOWN instead of failing.
     */
    fun getCoachingType() = SessionOption.CoachingTypes.entries.firstOrNull {
        it.dtoName == coachingTypeString
    } ?: SessionOption.CoachingTypes.UNKNOWN

    @kotlinx.serialization.Serializable
    data class Links(
        @SerialName("details_deeplink") @SerializedName("details_deeplink") val detailsDeeplinkUrl: ReqLink? = null
    ) : Serializable
}
