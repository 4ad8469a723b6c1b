package co.zenrivel.zenrivel.coaching.ai

import co.zenrivel.zenrivel.shared.viewmodels.AiCoachingViewModel
import co.zenrivel.zenrivel.shared.viewmodels.ChatCardButtonUiState

/**
 * Forwards a callback argument to the view model: kind 0 selects a conversation,
 * any other kind passes on a clicked message button.
 */
class AiCoachingCallbacks(
    val viewModel: AiCoachingViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Kind 0 needs a String and every other kind a ChatCardButtonUiState; a mismatched argument
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val conversation = arg as String
                viewModel.changeConversation(conversation)
            }

            else -> {
                val event = arg as ChatCardButtonUiState
                viewModel.messageButtonClicked(event)
            }
        }
    }
}
