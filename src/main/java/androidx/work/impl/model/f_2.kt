package androidx.work.impl.model

import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet

/** Builds a generic bottom-sheet dialog; flag bits drop the caption and buttons as in WorkSpecHelper. */
object f_2 {
    @JvmStatic
    fun l(
        title: String,
        message: String,
        caption: String?,
        primaryButtonText: String,
        secondaryButtonText: String?,
        tertiaryButtonText: String?,
        flags: Int,
    ): GenericDialogBottomSheet = WorkSpecHelper.newDialogWithDefaults(
        title, message, caption, primaryButtonText, secondaryButtonText, tertiaryButtonText, flags,
    )
}
