/*
 * Describes one explore resource as decoded from JSON by either Gson or kotlinx.serialization,
 * with nested link, saved and rated objects and a raw verb string that getVerb turns into a
 * ResourceVerb.
 */
package co.zenrivel.zenrivel.explore.foryou

import co.zenrivel.zenrivel.models.ReqLink
import co.zenrivel.zenrivel.models.ResourceVerb
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties whose Kotlin names differ from their JSON keys carry both SerializedName and
 * SerialName so that Gson and kotlinx.serialization read the same keys.
 */
@kotlinx.serialization.Serializable
data class ExploreResourceDto(
    @SerializedName("links")
    @kotlinx.serialization.SerialName("links")
    val resourceLinks: ResourceLinks,
    @SerializedName("id")
    @kotlinx.serialization.SerialName("id")
    val resourceId: Int,
    @SerializedName("title")
    @kotlinx.serialization.SerialName("title")
    val resourceTitle: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("source")
    val source: String,
    @SerializedName("verb")
    @kotlinx.serialization.SerialName("verb")
    private val _verb: String?,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("image_url")
    @kotlinx.serialization.SerialName("image_url")
    val imageUrl: String,
    @SerializedName("saved_resource")
    @kotlinx.serialization.SerialName("saved_resource")
    val savedResource: SavedResourceDto?,
    @SerializedName("rated_resource")
    @kotlinx.serialization.SerialName("rated_resource")
    val ratedResource: RatedResourceDto?,
) : Serializable {
    /**
     * Wraps the self link object found under the links key.
     */
    @kotlinx.serialization.Serializable
    data class ResourceLinks(
        @SerializedName("self")
        @kotlinx.serialization.SerialName("self")
        val resourceLinkSelf: ReqLink
    ) : Serializable

    /**
     * Holds only an id; PostExploreResourceResponse reuses this type for its saved_resource.
     */
    @kotlinx.serialization.Serializable
    data class SavedResourceDto(
        @SerializedName("id")
        val id: Int,
    ) : Serializable

    /**
     * Holds the rating together with an id.
     */
    @kotlinx.serialization.Serializable
    data class RatedResourceDto(
        @SerializedName("rating")
        val rating: Int,
        @SerializedName("id")
        val id: Int,
    ) : Serializable

    /**
     * Returns the first ResourceVerb whose dtoName equals the raw verb; a null or unmatched verb
     * such as "unknown" falls back to TO_DO.
     */
    fun getVerb() = ResourceVerb.entries.find { it.dtoName == _verb } ?: ResourceVerb.TO_DO

}
