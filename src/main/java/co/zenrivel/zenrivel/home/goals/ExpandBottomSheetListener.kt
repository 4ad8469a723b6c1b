/*
 * As the dialog's show listener, it sets the window's soft input mode, then finds the Material
 * sheet view and drives its behavior.
 */
package co.zenrivel.zenrivel.home.goals

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens a bottom sheet dialog fully expanded and keeps its window from adjusting for the keyboard.
 */
class ExpandBottomSheetListener(val dialog: Dialog) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        this.dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // A dialog that is not a BottomSheetDialog, or has no sheet view, yields null, and every
        // later step is skipped.
        val bottomSheet = (if (dialog is BottomSheetDialog) dialog else null)
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val bottomSheetBehaviour = bottomSheet?.let { BottomSheetBehavior.from(it) }

        // Skipping collapse and peeking at the full screen height leave no half-open resting
        // state.
        bottomSheetBehaviour?.skipCollapsed = true
        bottomSheetBehaviour?.peekHeight = Resources.getSystem().displayMetrics.heightPixels

        bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
