/*
 * Suspends until the sheet is hidden, then calls onDismiss followed by onCreateNewConversation.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetAndNotify(
    sheetState: ModalBottomSheetState,
    onDismiss: () -> Unit,
    onCreateNewConversation: () -> Unit
) {
    sheetState.hide()
    onDismiss()
    onCreateNewConversation()
}
