package co.zenrivel.zenrivel.coaching.ai.ui

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet's animation finishes or is cancelled.
 */
suspend fun showOrHideSheet(isVisible: Boolean, sheetState: ModalBottomSheetState) {
    if (isVisible) {
        // Opens half expanded when the sheet is hidden and has a half-expanded anchor, otherwise expanded.
        sheetState.show()
    } else {
        sheetState.hide()
    }
}
