/*
 * Forwards each conversation result to the view model's state. Then, for an active conversation
 * that has exactly one message and can accept input, it launches a completions request in the view
 * model scope. The launched job is stored on the view model, overwriting any earlier reference
 * held there.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import conversations.ActiveConversationState
import conversations.ConversationResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ConversationSubscriptionCollector(
    private val viewModel: AiCoachingViewModel,
) : FlowCollector<ConversationResult> {
    override suspend fun emit(conversationResult: ConversationResult) {
        viewModel.emitState(conversationResult)
        if (conversationResult is ActiveConversationState) {
            // If this is a new conversation and the ai has responded, get completions
            if (conversationResult.conversation.messages.size == 1 &&
                conversationResult.canSend
            ) {
                viewModel.conversationCompletionsJob =
                    viewModel.viewModelScope.launch {
                        viewModel.conversationCompletions(
                            conversationResult,
                        )
                    }
            }
        }
    }
}
