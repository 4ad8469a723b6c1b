/*
 * Holds a user's id, next NPS date, optional prompt flag and NPS assessment link, for Gson and
 * kotlinx.serialization.
 */
package co.zenrivel.zenrivel.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import app.serialization2.DateSerializer

/**
 * kotlinx.serialization has no SerialName here, so it uses property names such as nextNpsAt. Gson
 * uses the snake_case keys.
 */
@kotlinx.serialization.Serializable
data class UserProfile(
    @SerializedName("id") val id: Int,
    @SerializedName("next_member_nps_at") @kotlinx.serialization.Serializable(with = DateSerializer::class) val nextNpsAt: Date?,
    @SerializedName("show_product_market_fit_prompt") val showProductMarketFitPrompt: Boolean?,
    @SerializedName("links") val links: Links
) : Serializable {

    /**
     * Marked serializable for kotlinx as well, so ReqLink must also be kotlinx-serializable.
     */
    @kotlinx.serialization.Serializable
    data class Links(
        @SerializedName("new_member_nps_assessment") val memberNpsAssessment: ReqLink
    ) : Serializable {
        companion object
    }

    companion object
}
