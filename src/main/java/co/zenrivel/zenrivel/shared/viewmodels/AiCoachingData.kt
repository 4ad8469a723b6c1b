/*
 * Bundles a user and organization with conversation summaries and ink sessions for one update.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import app.models.InkSession
import app.models.LighthouseConversationInfo as ConversationInfo

data class AiCoachingData(
    val userAndOrg: UserAndOrgData,
    val conversationInfos: List<ConversationInfo>,
    val inkSessions: List<InkSession>
)
