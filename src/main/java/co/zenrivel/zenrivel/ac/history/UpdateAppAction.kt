/*
 * Bottom-sheet event callback that calls openPlayStore with the sheet's activity.
 */
package co.zenrivel.zenrivel.ac.history

import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import co.zenrivel.zenrivel.utils.external.EmojiMetadataReader

internal class UpdateAppAction(private val sheet: GenericDialogBottomSheet) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the sheet is no longer attached to an activity.
        EmojiMetadataReader.getInstance().openPlayStore(sheet.requireActivity())
    }
}
