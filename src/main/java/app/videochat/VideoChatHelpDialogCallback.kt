/*
 * Carries the UI reactions of a VideoChatHelpDialog. With type 0, it turns progress on the button
 * on or off from a Boolean. With any other type, it handles a VideoChatHelpEvent: it opens the
 * dialer or shows a generic error dialog, then dismisses itself either way.
 */
package app.videochat

import app.functions2.Callback
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogFactory
import co.zenrivel.zenrivel.videochat.help.VideoChatHelpDialog

/**
 * Represents the UI behavior for a [VideoChatHelpDialog].
 */
internal class VideoChatHelpDialogCallback(
    val dialog: VideoChatHelpDialog,
    val type: Int
) : Callback {
    override operator fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // The binding!! calls need the dialog's binding to be non-null.
                val isDialogBoolean = p1 as Boolean
                if (isDialogBoolean) {
                    dialog.binding!!.button.setInProgress(true)
                } else {
                    dialog.binding!!.button.setInProgress(false)
                }
            }
            else -> {
                when (val event = p1 as VideoChatHelpEvent) {
                    is LaunchPhone -> {
                        PhoneDialer.dialPhoneNumber(event.coachPhoneNumber, dialog.requireActivity())
                        // The dialer is launched before the dismiss, while requireActivity() can
                        // still return the host.
                        dialog.dismiss()
                    }
                    is PhoneGenerationFailed -> {
                        val context = dialog.requireContext()
                        val manager = dialog.parentFragmentManager

                        GenericDialogFactory.createWithDefaults(
                            context.getString(R.string.error_generic_title),
                            context.getString(R.string.error_generic_error_description),
                            context.getString(R.string.v3_ok_gotit)
                        ).show(manager, "CoachPhoneGenerationFailure")
                        // The error dialog is already shown on the parent manager, so it stays
                        // visible after this dialog closes.
                        dialog.dismiss()
                    }
                }
            }
        }
        return Unit
    }
}
