package app.call.state

import android.view.View
import android.widget.ToggleButton
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.videochat.session.VideoChatSessionFragment

/**
 * viewId 0 ends the call, 1 toggles audio, and any other id toggles video. The audio id requires v
 * to be a ToggleButton.
 */
class VideoChatClickListener(
    private val fragment: VideoChatSessionFragment, private val viewId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (viewId) {
            0 -> {
                (fragment.model).endCall()
            }
            1 -> {
                (fragment.model).run {
                    val isChecked = (v as ToggleButton).isChecked
                    manager.publishAudio = isChecked
                    // With no publisher, only the manager flag, the avatar state and
                    // analytics change.
                    manager.galtaVikPublisher?.publisher?.setPublishAudio(isChecked)
                    // The audio state is written to coachAvatarState.
                    coachAvatarState.value = isChecked
                    analytics.trackEvent(
                        ButtonPressed(
                            if (isChecked) ButtonName.AUDIO_ENABLED
                            else ButtonName.AUDIO_DISABLED,
                            PageName.VIDEO_CHAT_IN_CALL
                        )
                    )
                }
            }
            else -> {
                (fragment.model).run {
                    // The camera button is an image button, so each tap flips the published video.
                    val isChecked = !manager.publishVideo
                    manager.publishVideo = isChecked
                    manager.galtaVikPublisher?.publisher?.setPublishVideo(isChecked)
                    // Only the video path asks the manager to refresh.
                    manager.onPublisherReady()
                    memberAvatarState.value = isChecked
                    analytics.trackEvent(
                        ButtonPressed(
                            if (isChecked) ButtonName.CAMERA_ENABLED
                            else ButtonName.CAMERA_DISABLED,
                            PageName.VIDEO_CHAT_IN_CALL
                        )
                    )
                }
            }
        }
    }
}
