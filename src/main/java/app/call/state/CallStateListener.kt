/*
 * Turns video-chat callbacks into writes on the shared CallViewModel's LiveData fields, which the
 * call screen observes. Each callback sets coach, member or message state, and onFlip and
 * onConnect also end the call through the model's manager. Coach and user details are read from
 * manager.call through null-safe chains, so absent data skips an update.
 */
package app.call.state

import android.view.View
import co.zenrivel.zenrivel.videochat.EndCallReason
import co.zenrivel.zenrivel.videochat.VideoChatListener
import org.joda.time.DateTime

class CallStateListener(private val viewModel: CallViewModel) : VideoChatListener {

    override fun onEndCall() {
        viewModel.coachVideoState.value = CoachViewHidden()
        // The coach view is hidden even when no first name is known; only the disconnect message
        // needs the name.
        viewModel.manager.call?.coach?.firstName?.let {
            viewModel.coachMessageState.value = CoachDisconnectMessage(it)
        }
    }

    override fun onVideoClick(memberView: View) {
        viewModel.memberVideoState.value = MemberViewEnabled(memberView)
    }

    override fun onMessageClick(coachView: View) {
        viewModel.coachMessageState.value = NoCoachMessage
        viewModel.coachVideoState.value = CoachViewEnabled(coachView)
    }

    override fun onHangUp() {
        viewModel.coachMessageState.value = NoCoachMessage
        // Without a coach thumbnail URL the coach view is hidden rather than disabled.
        viewModel.manager.call?.coach?.avatar?.links?.thumbnail?.href?.let {
            viewModel.coachVideoState.value = CoachViewDisabled(it)
        } ?: run { viewModel.coachVideoState.value = CoachViewHidden() }
    }

    override fun onFlip() {
        val now = DateTime.now()
        val tenMinuetesPrior = viewModel.startTime.minusMinutes(10)
        // With startTime 10:30 the cutoff is 10:20: at 10:20 or later the call ends, and earlier
        // the flip does nothing.
        if (now.isEqual(tenMinuetesPrior) || now.isAfter(tenMinuetesPrior)) {
            viewModel.manager.endCall(EndCallReason.REMOTE_HANGUP)
            viewModel.endCallState.value = CallEnded
        }
    }

    override fun onMute() {
        viewModel.manager.call?.user?.avatar?.links?.thumbnail?.href?.let {
            viewModel.memberVideoState.value = MemberViewDisabled(it)
        }
    }

    override fun onConnect() {
        viewModel.manager.endCall(EndCallReason.ERROR)
        viewModel.endCallState.value = CallErrored()
    }
}
