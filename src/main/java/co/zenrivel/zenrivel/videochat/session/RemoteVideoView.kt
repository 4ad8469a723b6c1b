package co.zenrivel.zenrivel.videochat.session

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/** Holds the partner's video; whole screen fills the parent, otherwise it wraps the video. */
class RemoteVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun setWholeScreen(wholeScreen: Boolean) {
        val size = if (wholeScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.let {
            it.width = size
            it.height = size
            layoutParams = it
        }
    }
}
