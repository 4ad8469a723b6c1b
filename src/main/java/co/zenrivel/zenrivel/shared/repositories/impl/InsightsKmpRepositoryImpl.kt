/*
 * Loads member insights through the injected insights API and returns the result turned into a
 * list with toList.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import co.zenrivel.zenrivel.shared.apis.InsightsApi
import app.models.MemberInsightsKmp as MemberInsights
import co.zenrivel.zenrivel.shared.repositories.ConversationFeedbackSender

class InsightsKmpRepositoryImpl(private val insightsApi: InsightsApi) : ConversationFeedbackSender {

  override suspend fun getMemberInsights(): List<MemberInsights> {
    return insightsApi.getMemberInsights().toList()
  }
}
