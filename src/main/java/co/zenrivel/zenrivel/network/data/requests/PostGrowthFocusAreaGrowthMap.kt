/*
 * Growth focus area IDs tied to one user, with matching JSON keys for Gson and
 * kotlinx.serialization.
 */
package co.zenrivel.zenrivel.network.data.requests

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName

import java.io.Serializable

@kotlinx.serialization.Serializable
data class PostGrowthFocusAreaGrowthMap(@SerialName("growth_focus_area_ids")
                                        @SerializedName("growth_focus_area_ids")
                                        val growthFocusAreaIds: List<Int>,
                                        @SerialName("user")
                                        @SerializedName("user")
                                        var userId: Int) : Serializable
