package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.runtime.d0_2
import androidx.compose.ui.platform.L0_2
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState
import textselection.SelectionContext

/** Hands text selected in the chat over to [AiCoachingComposables.sendMessage]. */
class AiCoachingSelectionHandler(
    val loadedState: ConversationLoadedState,
    val onSendMessage: (String) -> Unit,
    val platformController: L0_2,
    val selectionContext: SelectionContext,
    val selectionState: d0_2<Any?>,
    val visibleState: d0_2<Any?>,
) : (String) -> Unit {
    /**
     * Arguments are passed in sendMessage's order, not the constructor's; keep them aligned if
     * either signature changes.
     */
    override fun invoke(selectedText: String) {
        AiCoachingComposables.sendMessage(
            selectionContext,
            selectionState,
            visibleState,
            platformController,
            loadedState,
            selectedText,
            onSendMessage,
        )
    }
}
