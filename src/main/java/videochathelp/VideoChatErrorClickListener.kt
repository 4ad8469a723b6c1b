package videochathelp

import android.view.View
import app.videochat.VideoChatHelpDefaultViewModel
import co.zenrivel.zenrivel.videochat.ChatRetryEvent
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import co.zenrivel.zenrivel.videochat.VideoChatViewModel2
import co.zenrivel.zenrivel.videochat.help.VideoChatErrorFragment

/**
 * The video chat error screen's buttons: kind 0 asks the call screen (registered under
 * "InnerFragmentTag") to retry the call, any other kind calls the coach by phone.
 */
class VideoChatErrorClickListener(
    private val fragment: VideoChatErrorFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val chatFragment = fragment.parentFragmentManager.findFragmentByTag("InnerFragmentTag") as VideoChatFragment
            with(chatFragment.model as VideoChatViewModel2) {
                events.setValue(ChatRetryEvent())
                retryEnabled.setValue(true)
            }
        } else {
            (fragment.model as VideoChatHelpDefaultViewModel).callCoachByPhone()
        }
    }
}
