package co.zenrivel.zenrivel.shared.apis

import app.models.MemberInsightsKmp

/** The member insights endpoint. */
interface InsightsApi {
    suspend fun getMemberInsights(): List<MemberInsightsKmp>
}
