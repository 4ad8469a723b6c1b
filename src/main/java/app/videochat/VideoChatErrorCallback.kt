/*
 * Carries the UI reactions of a VideoChatErrorFragment. The constructor's type picks the role.
 * With type 0, the argument is a loading flag that turns progress on the fragment's button on or
 * off. With any other type, it is a VideoChatHelpEvent that opens the dialer, shows a generic
 * error dialog, or connects the inner video chat to a ready call.
 */
package app.videochat

import app.functions2.Callback
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.CallDto
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogFactory
import co.zenrivel.zenrivel.videochat.ChatCloseEvent
import co.zenrivel.zenrivel.videochat.ChatRetryEvent
import co.zenrivel.zenrivel.videochat.VideoChatCallback
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import co.zenrivel.zenrivel.videochat.VideoChatViewModel2
import co.zenrivel.zenrivel.videochat.help.VideoChatErrorFragment

/**
 * Represents the UI behavior for a [VideoChatErrorFragment].
 */
internal class VideoChatErrorCallback(
    val fragment: VideoChatErrorFragment,
    val type: Int
) : Callback {
    /**
     * The cast of p1 must match the role. A Boolean is needed for type 0 and a VideoChatHelpEvent
     * otherwise, or the cast throws.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val isLoading = p1 as Boolean
                if (isLoading) {
                    // The binding!! throws if the fragment's binding is null, so this runs only
                    // while its view exists.
                    fragment.binding!!.button.setInProgress(true)
                } else {
                    fragment.binding!!.button.setInProgress(false)
                }
            }
            else -> {
                // A statement-form when with no else branch, so an event of any other type does
                // nothing.
                when (val event = p1 as VideoChatHelpEvent) {
                    is LaunchPhone -> {
                        PhoneDialer.dialPhoneNumber(event.coachPhoneNumber, fragment.requireActivity())
                    }
                    is PhoneGenerationFailed -> {
                        val context = fragment.requireContext()
                        // The error dialog goes on the parent fragment manager rather than on this
                        // fragment's own child manager.
                        val manager = fragment.parentFragmentManager

                        GenericDialogFactory.createWithDefaults(
                            context.getString(R.string.error_generic_title),
                            context.getString(R.string.error_generic_error_description),
                            context.getString(R.string.v3_ok_gotit)
                        ).show(manager, "CoachPhoneGenerationFailure")
                    }
                    is CallReady -> {
                        // A fragment tagged "InnerFragmentTag" must exist in the parent manager;
                        // if findFragmentByTag returns null, the cast throws.
                        val chatFragment = fragment.parentFragmentManager
                            .findFragmentByTag("InnerFragmentTag") as VideoChatCallback
                        with((chatFragment as VideoChatFragment).model as VideoChatViewModel2) {
                            // retryEnabled always matches the event sent: true with a retry, false
                            // with a close.
                            // The ready call is handed to the session, which connects to it.
                            videoChatManager.connect(event.call as CallDto)
                            if (event.shouldRetry) {
                                events.setValue(ChatRetryEvent())
                                retryEnabled.setValue(true)
                            } else {
                                events.setValue(ChatCloseEvent())
                                retryEnabled.setValue(false)
                            }
                        }
                    }
                }
            }
        }
        // The result is always Unit, whatever the type or event.
        return Unit
    }
}
