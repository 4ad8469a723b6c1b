/*
 * Holds one category's explore resources and paging meta; meta defaults to Meta(1, resources.size)
 * when constructed without it or decoded by kotlinx.serialization without a meta key.
 */
package co.zenrivel.zenrivel.explore.category

import co.zenrivel.zenrivel.explore.foryou.ExploreResourceDto
import co.zenrivel.zenrivel.network.data.responses.Meta
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class ExploreCategoryResponse(
    @SerializedName("resources")
    val resources: List<ExploreResourceDto>,

    @SerializedName("meta")
    val meta: Meta = Meta(1, resources.size),
) : Serializable
