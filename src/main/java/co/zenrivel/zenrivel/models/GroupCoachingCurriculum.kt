/*
 * Describes a group coaching curriculum as read from JSON, with both Gson @SerializedName and
 * kotlinx @SerialName annotations so either library maps the snake_case keys. The curriculum holds
 * its sessions, and each session holds one resource list of ResourceDto entries. All classes also
 * implement java.io.Serializable.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupCoachingCurriculum(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("session_curriculums")
    @SerialName("session_curriculums")
    val sessionCurriculum: List<SessionCurriculum>,
    @SerializedName("large_image")
    @SerialName("large_image")
    val largeImage: ImageData?,
    @SerializedName("image_url")
    @SerialName("image_url")
    val imageUrl: String?,
    @SerializedName("hero_image_url")
    @SerialName("hero_image_url")
    val heroImageUrl: String?,
    @SerializedName("thumbnail_image_url")
    @SerialName("thumbnail_image_url")
    val thumbnailImageUrl: String?,
    @SerializedName("background_hex_color")
    @SerialName("background_hex_color")
    val backgroundHexColor: String,
    @SerializedName("recorded_session_preview_url")
    @SerialName("recorded_session_preview_url")
    val recordedSessionPreviewImageUrl: Link?,
    @SerializedName("recorded_session_url")
    @SerialName("recorded_session_url")
    val recordedSessionVideoUrl: Link?,
) : java.io.Serializable {
    /**
     * The SVG link is reached as largeImage?.links?.svg, and any of the three levels may be null.
     */
    @Serializable
    data class ImageData(
        @SerializedName("links")
        val links: ImageLinks?
    ) : java.io.Serializable

    @Serializable
    data class ImageLinks(
        @SerializedName("svg")
        val svg: Link?
    ) : java.io.Serializable

    /**
     * Unlike the curriculum's session list, resourceList is a single object per session.
     */
    @Serializable
    data class SessionCurriculum(
        @SerializedName("links")
        val links: Links,
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("session_number")
        @SerialName("session_number")
        val sessionNum: Int,
        @SerializedName("session_resource_list")
        @SerialName("session_resource_list")
        val resourceList: SessionResources
    ) : java.io.Serializable {
        /**
         * Here too, links, id and title map for kotlinx only through their property names.
         */
        @Serializable
        data class SessionResources(
            @SerializedName("links")
            val links: Links,
            @SerializedName("id")
            val id: Int,
            @SerializedName("title")
            val title: String,
            @SerializedName("resources")
            val resources: List<ResourceDto>
        ) : java.io.Serializable
    }
}
