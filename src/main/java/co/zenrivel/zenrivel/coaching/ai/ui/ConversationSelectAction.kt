/*
 * Click action that runs in scope: it hides the bottom sheet, then calls onDismiss, then passes
 * the conversation id to onConversationSelected.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.material.ModalBottomSheetState
import co.zenrivel.zenrivel.shared.viewmodels.UserSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

class ConversationSelectAction(
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val onDismiss: () -> Unit,
    val onConversationSelected: (String) -> Unit,
    val conversation: UserSummary
) : Function0<Unit> {
    override fun invoke() {
        // Callbacks run only after hide returns; a cancelled hide skips both.
        scope.launch {
            sheetState.hide()
            onDismiss()
            onConversationSelected(conversation.id)
        }
    }
}
