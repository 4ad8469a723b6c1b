/*
 * Makes a bottom sheet dialog open fully expanded when shown, without the keyboard resizing its
 * window. The window change uses the stored dialog, while expansion uses the dialog passed to
 * onShow and happens only if that is a BottomSheetDialog.
 */
package co.zenrivel.zenrivel.home.goalactions

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens the bottom sheet fully expanded, with the peek height set to the screen height. */
class BottomSheetShowListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        this.dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.let {
                    BottomSheetBehavior.from(it).apply {
                        // Skipping the collapsed state means dragging down hides the sheet instead
                        // of stopping at the peek height.
                        skipCollapsed = true
                        peekHeight = Resources.getSystem().displayMetrics.heightPixels
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
    }
}
