/*
 * Declares the coaching conversation operations, mostly keyed by conversation id. Two calls return
 * a Flow: one for the list of conversation infos and one for the results of a subscribed
 * conversation. Suspending calls create a conversation, send to it, wrap it up or clear its
 * buttons. sendFeedback and unsubscribeCurrentConversation are not suspending, so they can be
 * called outside a coroutine.
 */
package co.zenrivel.zenrivel.shared.repositories

import app.models.LighthouseConversationCompletions
import conversations.ConversationResult
import app.models.LighthouseConversationInfo
import app.models.Message2
import kotlinx.coroutines.flow.Flow

/** AI coaching conversations: creating, listing, subscribing to one and sending to it. */
interface ConversationRepository {
    suspend fun clearCurrentConversationButtons(conversationId: String)

    suspend fun createNewConversation(behavior: String, initialUserMessage: String?, initialSystemMessage: String?): LighthouseConversationInfo

    /**
     * Takes only the Message2 list, unlike ConversationApi.getConversationCompletions, which also
     * needs a slug and variables.
     */
    suspend fun getConversationCompletions(conversation: List<Message2>): LighthouseConversationCompletions

    fun getConversationInfoFlow(): Flow<List<LighthouseConversationInfo>>

    suspend fun handleWpmAssessmentClosed(conversationId: String)

    fun sendFeedback(index: Int, referenceId: String)

    suspend fun sendMessageToCurrentConversation(conversationId: String, message: String, voiceMode: Boolean)

    fun subscribeToConversation(conversationId: String): Flow<ConversationResult>

    fun unsubscribeCurrentConversation()

    suspend fun wrapCurrentConversation(conversationId: String, message: String?)
}
