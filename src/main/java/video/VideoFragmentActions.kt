/*
 * One observer callback that handles three kinds of values, chosen by mode. Mode 0 loads the given
 * URL into the video view and starts it. Mode 1 shows or hides the progress bar. Any other mode
 * finishes the host activity when it receives CloseVideo.
 */
package video

import android.net.Uri
import android.view.View

import co.zenrivel.zenrivel.ui.VideoFragment
import co.zenrivel.zenrivel.utils.AppExtensions

class VideoFragmentActions(
    val fragment: VideoFragment,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                fragment.binding!!.videoView.setVideoURI(Uri.parse(it as String))
                fragment.binding!!.videoView.start()
            }
            // INVISIBLE hides the bar but keeps its layout space.
            1 -> AppExtensions.applyVisibility(if (it as Boolean) View.VISIBLE else View.INVISIBLE, fragment.binding!!.testableProgressBar)
            else -> when (it as CloseVideo) {
                CloseVideo -> fragment.requireActivity().finish()
            }
        }
    }
}
