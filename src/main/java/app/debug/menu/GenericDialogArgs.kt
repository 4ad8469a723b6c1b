/*
 * Writes a dialog's settings into a Bundle under fixed string keys. As a (Bundle) -> Unit, an
 * instance can be passed wherever a function is expected to fill a dialog's arguments. The two
 * button event keys match the ones DialogButtonListener reads.
 */
package app.debug.menu

import android.os.Bundle
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.dialogs.GenericDialog

class GenericDialogArgs(
    val title: String,
    val message: String,
    val secondaryButtonText: String?,
    val secondaryButtonEvent: ButtonName?,
    val primaryButtonText: String,
    val primaryButtonEvent: ButtonName?,
    val dismissAction: GenericDialog.DismissAction,
    val stackButtons: Boolean,
    val pageName: PageName,
    val allowDismiss: Boolean,
) : (Bundle) -> Unit {

    override fun invoke(args: Bundle) {
        args.apply {
            putString("TITLE_KEY", title)
            putString("MESSAGE_KEY", message)

            // Nullable fields are written only when set, so a missing key, not a stored null,
            // marks them absent; a later getString or getSerializable on that key returns null.
            secondaryButtonText?.let {
                putString("SECONDARY_BUTTON_TEXT_KEY", it)
            }

            secondaryButtonEvent?.let {
                putSerializable("SECONDARY_BUTTON_EVENT_KEY", it)
            }

            putString("PRIMARY_BUTTON_TEXT_KEY", primaryButtonText)
            primaryButtonEvent?.let {
                putSerializable("PRIMARY_BUTTON_EVENT_KEY", it)
            }

            // dismissAction and pageName go through putSerializable, so their types must implement
            // Serializable.
            putSerializable("DISMISS_ACTION_KEY", dismissAction)

            putBoolean("STACK_BUTTONS_KEY", stackButtons)

            putSerializable("PAGE_NAME_KEY", pageName)
            putBoolean("ALLOW_DISMISS_KEY", allowDismiss)
        }
    }

}
