/*
 * Calls onDismiss only when the sheet has settled at Hidden while isVisible is still true;
 * otherwise it does nothing.
 */
package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

suspend fun dismissWhenHidden(
    sheetState: ModalBottomSheetState,
    isVisible: Boolean,
    onDismiss: () -> Unit
) {
    if (sheetState.currentValue ==
        ModalBottomSheetValue.Hidden && isVisible
    ) {
        onDismiss()
    }
}
