package listeners

import android.widget.CompoundButton
import co.zenrivel.zenrivel.videochat.feedpreview.VideoChatFeedPreviewFragment

/** A switch on the waiting room; [kind] 3 is the member's choice to allow call recording. */
class ToggleCheckedListener(private val fragment: VideoChatFeedPreviewFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.model.repository.setAllowCallRecording(isChecked)
    }
}
