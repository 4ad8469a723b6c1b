/*
 * Wraps the growth focus area list under the growth_focus_areas key, named alike for
 * kotlinx.serialization and Gson so either parser fills it.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.GrowthFocusArea
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class GrowthFocusAreasResponse(
    @SerialName("growth_focus_areas") @SerializedName("growth_focus_areas")
    val growthFocusAreas: List<GrowthFocusArea>
): Serializable
