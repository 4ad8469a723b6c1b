/*
 * Describes a first-time-use item decoded by Gson: its name, whether it is done, a type mapped
 * from the server's name, and optional links.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One first-time-use item of the manage screen, opened through its video or call-to-action link. */
data class FtuxItem(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("completed") val completed: Boolean,
    @SerializedName("item_type") val type: ItemType?,
    @SerializedName("links") val links: Links?,
) : Serializable {
    /**
     * The Links object and each link in it can be null, so reaching a URL takes two null checks.
     */
    data class Links(
        @SerializedName("video_url") val videoUrl: Link?,
        @SerializedName("call_to_action_url") val callToActionUrl: Link?,
    ) : Serializable

    enum class ItemType {
        @SerializedName("lighthouse_role_play") LIGHTHOUSE_ROLE_PLAY,
        @SerializedName("lighthouse_scenario") LIGHTHOUSE_SCENARIO,
        @SerializedName("lighthouse_chat") LIGHTHOUSE_CHAT,
        @SerializedName("ink_studios") INK_STUDIOS,
        @SerializedName("development_plan_completion_assessment") DEVELOPMENT_PLAN_COMPLETION_ASSESSMENT,
        @SerializedName("what_to_expect_video") WHAT_TO_EXPECT_VIDEO,
        @SerializedName("practice_in_the_real_world") PRACTICE_IN_THE_REAL_WORLD,
        @SerializedName("coaching_reel_assignments") COACHING_REEL_ASSIGNMENTS,
        @SerializedName("interactive_learning") INTERACTIVE_LEARNING,
        @SerializedName("call_to_action_reports") CALL_TO_ACTION_REPORTS,
        @SerializedName("dynamic_content") DYNAMIC_CONTENT,
        @SerializedName("contentful_content_cards") CONTENTFUL_CONTENT_CARDS,
        UNKNOWN,
    }

    /**
     * The empty companion gives extension functions declared elsewhere a target as FtuxItem.name.
     */
    companion object
}
