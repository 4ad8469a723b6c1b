/*
 * Serializable response wrapper whose member_insights key holds the list of member insight
 * entries.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.zenrivel.zenrivel.shared.models.MemberInsightResponseKmp")
data class MemberInsightResponseKmp(
    @SerialName("member_insights")
    val memberInsights: List<MemberInsightsKmp>
)
