/*
 * Describes one item as decoded from JSON, carrying both Gson @SerializedName and kotlinx
 * @SerialName annotations so either library maps the same snake_case keys. Properties whose key
 * equals the Kotlin name, such as id or title, need only the Gson annotation, since kotlinx falls
 * back to the property name. The nested Links and Tag classes hold the item's optional links and
 * label. Only tag is a var, so it alone can be replaced after decoding.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Implementing java.io.Serializable requires every field type, including Links and Tag, to be
 * Java-serializable too, or writing the object fails at runtime.
 */
@Serializable
data class TodayItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("subtitle_icon")
    @SerialName("subtitle_icon")
    val subtitleIcon: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("duration_text")
    @SerialName("duration_text")
    val durationText: String?,
    @SerializedName("image_url")
    @SerialName("image_url")
    val imageUrl: String?,
    @SerializedName("item_id")
    @SerialName("item_id")
    val itemId: Int,
    @SerializedName("item_type")
    @SerialName("item_type")
    val itemType: String,
    @SerializedName("links")
    val links: Links,
    @SerializedName("modality")
    val modality: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("is_viewed")
    @SerialName("is_viewed")
    val isViewed: Boolean,
    @SerializedName("is_dismissable")
    @SerialName("is_dismissable")
    val isDismissable: Boolean,
    @SerializedName("type")
    val type: String?,
    @SerializedName("is_completable")
    @SerialName("is_completable")
    val isCompletable: Boolean,
    @SerializedName("assigned_by_text")
    @SerialName("assigned_by_text")
    val assignedByText: String?,
    @SerializedName("assigned_by_image_url")
    @SerialName("assigned_by_image_url")
    val assignedByImageUrl: String?,
    @SerializedName("tag")
    var tag: Tag?,
) : java.io.Serializable {

    /**
     * Both links are nullable, so an item may carry either, both or neither.
     */
    @Serializable
    data class Links(
        @SerializedName("call_to_action_deeplink")
        @SerialName("call_to_action_deeplink")
        val callToActionDeeplink: Link?,
        @SerializedName("growth_focus_area")
        @SerialName("growth_focus_area")
        val growthFocusArea: Link?,
    ) : java.io.Serializable

    /**
     * The colors stay as raw strings; nothing here parses or checks them.
     */
    @Serializable
    data class Tag(
        @SerializedName("title")
        val title: String,
        @SerializedName("text_color")
        @SerialName("text_color")
        val textColor: String,
        @SerializedName("background_color")
        @SerialName("background_color")
        val backgroundColor: String,
    ) : java.io.Serializable
}
