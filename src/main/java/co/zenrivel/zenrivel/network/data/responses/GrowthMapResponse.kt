/*
 * Wraps one growth map object read from the growth_map key; both annotations carry that name, so
 * either JSON library maps it.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.GrowthMap
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class GrowthMapResponse(
    @SerialName("growth_map") @SerializedName("growth_map")
    val growthMap: GrowthMap
): Serializable
