/*
 * A dialog button listener whose kind picks the action: 0 does nothing, 1 cancels the dialog, and
 * any other value passes the dialog and button index to CourierBar.c.
 */
package co.zenrivel.zenrivel.activities.rating

import android.content.DialogInterface
import com.courier.android.ui.bar.CourierBar

class RatingDialogClickListener(
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {
    private fun noOp(dialog: DialogInterface, which: Int) {}

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {}
            1 -> {
                dialog.cancel()
            }
            else -> {
                CourierBar.c(dialog, which)
            }
        }
    }
}
