/*
 * Holds the MemberInsight list that Gson reads from the JSON key member_insights into
 * memberInsights.
 */
package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.MemberInsight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GetMemberInsightsResponse(
    @SerializedName("member_insights") val memberInsights: List<MemberInsight>
) : Serializable
