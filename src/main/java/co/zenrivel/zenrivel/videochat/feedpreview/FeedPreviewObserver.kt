package co.zenrivel.zenrivel.videochat.feedpreview

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import co.zenrivel.zenrivel.videochat.ChatRetryEvent
import co.zenrivel.zenrivel.videochat.VideoChatFragment
import co.zenrivel.zenrivel.videochat.VideoChatViewModel2

/**
 * The waiting room's observers; [kind] picks the value: 0 window insets, 1 a join request,
 * 2 whether recording can be chosen, 3 whether it is on, 4 loading.
 */
class FeedPreviewObserver(private val fragment: VideoChatFeedPreviewFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            0 -> binding.toolbar.setTopStatusBarHeight(
                (value as WindowInsetsCompat).getInsets(WindowInsetsCompat.Type.statusBars()).top
            )
            // Joining opens the call screen, as a retry from the host does.
            1 -> ((fragment.parentFragmentManager.findFragmentByTag("InnerFragmentTag") as VideoChatFragment).model as VideoChatViewModel2)
                .events.value = ChatRetryEvent()
            2 -> binding.optionSwitch.isVisible = value as Boolean
            3 -> binding.optionSwitch.isChecked = value as Boolean
            4 -> binding.primaryButton.isEnabled = !(value as Boolean)
            else -> Unit
        }
    }
}
