package co.zenrivel.zenrivel.videochat.feedpreview

import android.view.View
import android.widget.ToggleButton

/** The waiting room's buttons: 0 joins, 1 turns the microphone on or off, 2 the camera. */
class PermissionCallback(private val fragment: VideoChatFeedPreviewFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val model = fragment.model
        when (kind) {
            0 -> model.joinRequest.value = Unit
            1 -> model.manager.publishAudio = (v as ToggleButton).isChecked
            else -> model.manager.publishVideo = (v as ToggleButton).isChecked
        }
    }
}
