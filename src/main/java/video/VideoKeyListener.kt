package video

import android.view.KeyEvent
import android.view.View
import co.zenrivel.zenrivel.ui.VideoFragment

/**
 * Catches the BACK key the video controls leave unhandled: the fragment reports how much was
 * watched, which then closes the video.
 */
class VideoKeyListener(
    val fragment: VideoFragment,
    val mode: Int,
) : View.OnUnhandledKeyEventListener {
    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        if (event.keyCode != KeyEvent.KEYCODE_BACK) return false
        // Variant 0 reports on the key press; variant 1 consumes the rest (the release).
        if (mode == 0) {
            if (event.action != KeyEvent.ACTION_DOWN) return false
            fragment.model.reportStopped()
        }
        return true
    }
}
