/*
 * Wraps a focus area selection so that its JSON body is a single "growth_map" object. Both
 * libraries skip the transient constructor values themselves.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient

import java.io.Serializable

@kotlinx.serialization.Serializable
data class PostGrowthFocusAreaSelectionRequest(@Transient @kotlin.jvm.Transient val growthFocusAreaIds: List<Int> = emptyList(),
                                               @Transient @kotlin.jvm.Transient val userId: Int = 0) : Serializable {
    @SerialName("growth_map")
    @SerializedName("growth_map")
    val growthMap = PostGrowthFocusAreaGrowthMap(growthFocusAreaIds, userId)
}
