/*
 * Turns a File into a FilePath by UTF-8 encoding its path string, and builds generic bottom-sheet
 * dialogs by handing every argument on to WorkSpecHelper.
 */
package androidx.work.impl.model

import android.content.Context
import files.FilePath
import java.io.File
import okio.ByteString.Companion.encodeUtf8
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet

/** Builds a generic bottom-sheet dialog; flag bits drop the caption and buttons as in WorkSpecHelper. */
object f_2 {
    /** The path of [file]. */
    @JvmStatic
    fun i(file: File): FilePath = FilePath(file.path.encodeUtf8())

    /**
     * Passes the texts as given; null caption, secondary or tertiary button texts and the flags
     * are handed on unchanged for WorkSpecHelper to apply.
     */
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

    /**
     * Takes resource ids with a context instead of text; a null pageName becomes
     * PageName.GENERIC_DIALOG before the call.
     */
    @JvmStatic
    fun k(
        factory: GenericDialogBottomSheet.FACTORY,
        context: Context,
        titleRes: Int,
        messageRes: Int,
        primaryButtonRes: Int,
        pageName: PageName?,
        flags: Int,
    ): GenericDialogBottomSheet = WorkSpecHelper.newDialogFromResources(
        factory, context, titleRes, messageRes, primaryButtonRes, pageName ?: PageName.GENERIC_DIALOG, flags,
    )
}
