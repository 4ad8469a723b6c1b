/*
 * The entry is read only through Gson annotations. The raw strings for type, artifact_type,
 * annotate_for and actor are kept as they arrive. Derived getters turn them into an enum or flags
 * on each access.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.Link
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/** One entry of the member's timeline: a message or an activity, with the link that opens it. */
data class TimelineArtifact(
    @SerializedName("id") val id: String,
    @SerializedName("type") val typeInternal: String,
    @SerializedName("artifact_id") val artifactId: Long,
    @SerializedName("artifact_type") val artifactTypeInternal: String,
    @SerializedName("subtype") val subtype: String,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("actor_id") val actorId: Int,
    @SerializedName("actor") val actor: String,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("annotate_for") val annotateForInternal: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("viewed") val viewed: Boolean,
    @SerializedName("title") val title: String?,
    @SerializedName("thumbnail_text") val thumbnailText: String?,
    @SerializedName("links") val links: Links
) : Serializable {

    /**
     * No server strings are attached. artifactType matches these constant names directly.
     */
    enum class ArtifactType { MESSAGE, ACTIVITY, UNKNOWN }

    /**
     * The match ignores case, so "Message" and "ACTIVITY" both resolve. Any other value, such as
     * "video", gives UNKNOWN.
     */
    val artifactType: ArtifactType
        get() = ArtifactType.entries.find { it.name.equals(artifactTypeInternal, true) } ?: ArtifactType.UNKNOWN

    /** An artifact annotated for someone carries X-rays. */
    val hasXrays: Boolean
        get() = annotateForInternal != null

    /**
     * The comparison ignores case, so "System" and "SYSTEM" both count, but "system_bot" does not.
     */
    val isSystemMessage: Boolean
        get() = actor.equals("system", true)

    /**
     * The only link, ctaDeepLinkUrl, is nullable, so an artifact may have nothing to open.
     */
    data class Links(
        @SerializedName("cta_deep_link_url") val ctaDeepLinkUrl: Link?
    ) : Serializable
}
