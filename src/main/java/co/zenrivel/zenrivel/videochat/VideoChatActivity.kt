/*
 * Hosts VideoChatFragment and passes it the VideoChatInfo from the launching intent, copied into
 * the fragment's arguments under the same key. Without that info it logs an error and finishes.
 */
package co.zenrivel.zenrivel.videochat

import android.os.Build
import android.os.Bundle
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.ui.activities.BaseFragmentActivity
import co.zenrivel.zenrivel.utils.ErrorLogger

class VideoChatActivity : BaseFragmentActivity<VideoChatFragment>() {

    override fun createFragment(): BaseFragment {
        // API 33 and later use the typed lookup; older releases cast with as?, so a missing or
        // mistyped extra yields null either way.
        val video_chat_info = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra("VIDEO_CHAT_INFO_KEY", VideoChatInfo::class.java)
        else intent.getSerializableExtra("VIDEO_CHAT_INFO_KEY") as? VideoChatInfo) ?: run {
            ErrorLogger().error(
                "VideoChatActivity",
                "Invalid launch of VideoChatActivity without required video chat info object passed in",
                true
            )
            // A fragment is still returned after finish() because the return type is non-null.
            finish()
            return VideoChatFragment()
        }
        return VideoChatFragment().apply {
            arguments = Bundle().also {
                it.putSerializable("VIDEO_CHAT_INFO_KEY", video_chat_info)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Re-emits the current progress value to its observers
        fragment?.model?.loadingState?.let { it.value = it.value }
    }
}
