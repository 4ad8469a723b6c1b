/*
 * Suspending Lighthouse conversation calls: create one from a behavior name and optional first
 * user and system messages, fetch one by slug, get completions for a message list plus a slug and
 * string variables, list conversation infos, and send an integer vote about a referenced item.
 */
package co.zenrivel.zenrivel.shared.apis

import app.models.LighthouseConversation
import app.models.LighthouseConversationCompletions
import app.models.LighthouseConversationInfo
import app.models.LighthouseConversationCompletionsMessage

/** The AI coaching ("Lighthouse") conversation endpoints. */
interface ConversationApi {
    suspend fun createNewConversation(behavior: String, initialUserMessage: String?, initialSystemMessage: String?): LighthouseConversationInfo

    suspend fun getConversation(slug: String): LighthouseConversation

    suspend fun getConversationCompletions(messages: List<LighthouseConversationCompletionsMessage>, slug: String, variables: Map<String, String>): LighthouseConversationCompletions

    suspend fun getConversationInfos(): List<LighthouseConversationInfo>

    suspend fun sendFeedback(vote: Int, referenceType: String, referenceId: String)
}
