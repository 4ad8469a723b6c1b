/*
 * Wraps the list of focus-area selections that make up a growth map, read from the
 * growth_focus_area_selections key by Gson or kotlinx.serialization.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GrowthMap(
    @SerializedName("growth_focus_area_selections")
    @SerialName("growth_focus_area_selections")
    val growthFocusAreaSelections: List<GrowthFocusAreaSelection>
) : java.io.Serializable
