package co.zenrivel.zenrivel.explore.foryou

import co.zenrivel.zenrivel.models.ReqLink
import co.zenrivel.zenrivel.models.ResourceVerb
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * JSON keys come from SerializedName rather than property names. The raw verb stays private, so
 * callers read it mapped through getVerb().
 */
@kotlinx.serialization.Serializable
data class ExploreResourceDto(
    @SerializedName("links")
    val resourceLinks: ResourceLinks,
    @SerializedName("id")
    val resourceId: Int,
    @SerializedName("title")
    val resourceTitle: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("source")
    val source: String,
    @SerializedName("verb")
    private val _verb: String?,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("saved_resource")
    val savedResource: SavedResourceDto?,
    @SerializedName("rated_resource")
    val ratedResource: RatedResourceDto?,
) : Serializable {
    @kotlinx.serialization.Serializable
    data class ResourceLinks(
        @SerializedName("self")
        val resourceLinkSelf: ReqLink
    ) : Serializable

    @kotlinx.serialization.Serializable
    data class SavedResourceDto(
        @SerializedName("id")
        val id: Int,
    ) : Serializable

    @kotlinx.serialization.Serializable
    data class RatedResourceDto(
        @SerializedName("rating")
        val rating: Int,
        @SerializedName("id")
        val id: Int,
    ) : Serializable

    /**
     * Matches the raw verb against each dtoName. A null or unrecognised value falls back to TO_DO,
     * so this never returns null.
     */
    fun getVerb() = ResourceVerb.entries.find { it.dtoName == _verb } ?: ResourceVerb.TO_DO

}
