package co.zenrivel.zenrivel.shared.repositories

import app.models.MemberInsightsKmp

/** The member's insights, which AI coaching reads. */
interface ConversationFeedbackSender {
    suspend fun getMemberInsights(): List<MemberInsightsKmp>
}
