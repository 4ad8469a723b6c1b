/*
 * Decodes a single saved_resource object with Gson only, having no kotlinx annotation.
 */
package co.zenrivel.zenrivel.explore.foryou

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostExploreResourceResponse(
    @SerializedName("saved_resource")
    val savedResource: ExploreResourceDto.SavedResourceDto
) : Serializable
