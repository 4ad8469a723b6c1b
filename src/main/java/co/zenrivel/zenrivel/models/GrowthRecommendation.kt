/*
 * Holds one growth recommendation as read from JSON. Each property maps to the same snake_case key
 * under both kotlinx.serialization and Gson, so either library can parse it.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

/**
 * Also implements java.io.Serializable, so every value it holds must itself be serializable for
 * Java serialization of an instance to succeed.
 */
@kotlinx.serialization.Serializable
data class GrowthRecommendation(
    @SerialName("id") @SerializedName("id") val id: Int,
    @SerialName("recommended_item_type") @SerializedName("recommended_item_type") val recommendedItemType: String,
    @SerialName("recommended_item_id") @SerializedName("recommended_item_id") val recommendedItemId: Int,
    @SerialName("image_url") @SerializedName("image_url") val imageUrl: String?,
    @SerialName("title") @SerializedName("title") val title: String,
    @SerialName("description") @SerializedName("description") val description: String?,
    @SerialName("duration") @SerializedName("duration") val duration: Int,
    @SerialName("verb") @SerializedName("verb") private val _verb: String?,
    @SerialName("growth_focus_area") @SerializedName("growth_focus_area") val growthFocusArea: GrowthFocusArea,
    @SerialName("growth_focus_area_selection") @SerializedName("growth_focus_area_selection") val growthFocusAreaSelection: GrowthFocusAreaSelection?,
    @SerialName("links") @SerializedName("links") val links: Links
) : Serializable {
    /**
     * Wraps the call-to-action deeplink under the links key, with the same dual key mapping as the
     * outer class.
     */
    @kotlinx.serialization.Serializable
    data class Links(
        @SerialName("call_to_action_deeplink") @SerializedName("call_to_action_deeplink") val callToActionDeeplink: ReqLink
    ) : Serializable

    // The raw verb string is mapped to its enum value on each access
    val verb: ResourceVerb
        get() = ResourceVerb.fromDtoName(_verb)

    companion object
}
