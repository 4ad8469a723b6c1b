/*
 * When a bottom sheet dialog is shown, finds the sheet's container view, sets the peek height to
 * the full screen height and forces the expanded state, so the sheet opens at its largest size.
 */
package co.zenrivel.zenrivel.discover.search

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * On opening the bottomSheet, make sure it's expand as much as possible
 */
class ExpandSheetOnShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cast throws ClassCastException if this listener is set on any other kind of dialog.
        val bottomSheetDialog = dialog as com.google.android.material.bottomsheet.BottomSheetDialog
        // design_bottom_sheet is the Material view that wraps the sheet content; the !! throws if
        // it is absent.
        val sheetInternal =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheetInternal as FrameLayout)
        behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
