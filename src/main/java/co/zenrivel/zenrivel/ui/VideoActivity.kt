/*
 * Hosts a VideoFragment. It reads the VideoViewArgs from the launching intent and puts them into
 * the new fragment's arguments under VIDEO_ARGS. Each time the window gains or loses focus, it
 * reapplies the dialog configuration and keeps the screen on.
 */
package co.zenrivel.zenrivel.ui

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import adapters.ActivityKeyParser
import co.zenrivel.zenrivel.fragments.BaseFragment
import co.zenrivel.zenrivel.ui.activities.BaseFragmentActivity
import co.zenrivel.zenrivel.utils.DialogActivityHelper
import co.zenrivel.zenrivel.utils.ErrorLogger

/**
 * Activity that manages the VideoFragment
 */
class VideoActivity : BaseFragmentActivity<VideoFragment>() {

    override fun createFragment(): BaseFragment {
        // On API 33 and above, the args are read through ActivityKeyParser. Older versions use the
        // deprecated getSerializableExtra, where the safe cast yields null for a missing or
        // wrong-typed extra.
        val videoViewArgs: VideoViewArgs = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityKeyParser.getSerializable(intent)
        } else {
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra(VideoFragment.VIDEO_ARGS) as? VideoViewArgs)
        }) as VideoViewArgs? ?: run {
            // Without args, the error is logged, the activity finishes, and an argument-less
            // VideoFragment is still returned.
            ErrorLogger().error("VideoActivity", "Invalid launch of VideoActivity without required VideoViewArgs object passed in", true)
            finish()
            return VideoFragment()
        }

        // VideoFragment.createModel reads the args back from this bundle under the same key.
        val args = Bundle().apply {
            putSerializable(VideoFragment.VIDEO_ARGS, videoViewArgs)
        }

        return VideoFragment().apply {
            arguments = args
        }
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        DialogActivityHelper.configureDialog(this)

        // Keeps the screen on the entire time we're watching video.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
