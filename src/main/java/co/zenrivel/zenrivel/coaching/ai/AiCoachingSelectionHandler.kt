/*
 * Turns a String callback into a sendMessage call. The loaded conversation, keyboard controller,
 * tracker, two Boolean states and send callback are captured once, and each invocation adds only
 * the text.
 */
package co.zenrivel.zenrivel.coaching.ai

import androidx.compose.runtime.d0_2
import androidx.compose.ui.platform.SoftwareKeyboardController
import co.zenrivel.zenrivel.shared.viewmodels.ConversationLoadedState
import tracking.AnalyticsTracker

/** Hands text selected in the chat over to [sendMessage]. */
class AiCoachingSelectionHandler(
    val loadedState: ConversationLoadedState,
    val onSendMessage: (String) -> Unit,
    val platformController: SoftwareKeyboardController,
    val selectionContext: AnalyticsTracker,
    val selectionState: d0_2<Boolean>,
    val visibleState: d0_2<Boolean>,
) : (String) -> Unit {
    override fun invoke(selectedText: String) {
        // sendMessage takes these in its own order: the tracker and both states first, and the
        // text before the callback.
        sendMessage(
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
