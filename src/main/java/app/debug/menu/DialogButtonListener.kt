/*
 * Handles a click on one of a GenericDialog's two buttons. Both branches clear the dialog's
 * bypassCloseLogic flag and read that button's ButtonName from the dialog's arguments. When both
 * that name and the dialog's dismiss event exist, they track a ButtonPressed event. Each then runs
 * the matching listener and dismisses the dialog. The keys it reads are the ones GenericDialogArgs
 * writes.
 */
package app.debug.menu

import android.os.Build
import android.view.View
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog
import co.zenrivel.zenrivel.utils.argumentsBundle
import tracking.track

// buttonType 0 handles the primary button, any other value the secondary one
class DialogButtonListener(val dialog: GenericDialog, val buttonType: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (buttonType) {
            0 -> {
                dialog.bypassCloseLogic = false
                val dismissEvent = dialog.getDismissEvent()
                val arguments = dialog.argumentsBundle()
                // The typed getSerializable overload exists only from API 33 (TIRAMISU); older
                // releases use the untyped call, where the safe cast turns a value of the wrong
                // type into null instead of throwing.
                val buttonEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable("PRIMARY_BUTTON_EVENT_KEY", ButtonName::class.java)
                } else {
                    arguments.getSerializable("PRIMARY_BUTTON_EVENT_KEY") as? ButtonName
                }
                // Tracking is skipped without error when either value is null, for example when
                // GenericDialogArgs had a null primaryButtonEvent and so wrote no key.
                if (dismissEvent != null && buttonEvent != null) {
                    dialog.analytics.track(ButtonPressed(buttonEvent, dismissEvent))
                }
                // The listener runs before dismiss, while the dialog is still shown.
                dialog.openDialogListener?.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.bypassCloseLogic = false
                val dismissEvent = dialog.getDismissEvent()
                val arguments = dialog.argumentsBundle()
                val buttonEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable("SECONDARY_BUTTON_EVENT_KEY", ButtonName::class.java)
                } else {
                    arguments.getSerializable("SECONDARY_BUTTON_EVENT_KEY") as? ButtonName
                }
                if (dismissEvent != null && buttonEvent != null) {
                    dialog.analytics.track(ButtonPressed(buttonEvent, dismissEvent))
                }
                // The secondary branch calls the close listener rather than the open one, then
                // dismisses the same way.
                dialog.onCloseDialogListener?.invoke()
                dialog.dismiss()
            }
        }
    }
}
