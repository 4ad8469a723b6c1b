/*
 * Puts an icon and a centred indeterminate spinner in one frame and shows one or the other by
 * state. setState is the only way to change state, because the property's setter is private. The
 * init block calls it, so a new button starts in LOADING with the spinner showing.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * The play / pause control of the media players: a spinner while loading, a pause icon while
 * playing and a play icon while paused.
 */
class PlayToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { LOADING, PLAYING, PAUSED }

    enum class PlayToggleButtonStyle { LIGHT, DARK }

    private val icon = ImageView(context)
    private val progress = ProgressBar(context).apply { isIndeterminate = true }

    var state: State = State.LOADING
        /**
         * Renaming the private setter keeps it from clashing on the JVM with the public
         * setState(State).
         */
        @JvmName("assignState") private set

    init {
        addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setState(State.LOADING)
    }

    fun setState(state: State) {
        this.state = state
        progress.visibility = if (state == State.LOADING) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE, so the icon still takes its space while the spinner shows.
        icon.visibility = if (state == State.LOADING) View.INVISIBLE else View.VISIBLE
        // Only PLAYING shows pause. PAUSED and LOADING both set the play icon, which stays hidden
        // while loading.
        icon.setImageResource(
            if (state == State.PLAYING) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
    }
}
