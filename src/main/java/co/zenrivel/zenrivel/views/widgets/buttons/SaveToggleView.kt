/*
 * A save button that shows one of three save states with an icon, a progress bar and an
 * accessibility label, and turns clicks into a save or unsave request. The state and the click
 * callback arrive separately and in either order; each setter stores its value and binds the click
 * handler once both are present. A resource saved moments ago also gets a brief confirmation text
 * that fades in and out.
 */
package co.zenrivel.zenrivel.views.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.VisibilityAnimationListener
import co.zenrivel.zenrivel.utils.fadeInVisibleQuick
import co.zenrivel.zenrivel.utils.fadeOutInvisibleQuick
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import app.explore.ErrorSaveState
import app.explore.SaveState
import app.explore.SavedState
import app.explore.UnsavedState
import app.settings.ScreenBinding

class SaveToggleView : LinearLayout {
    val binding = ScreenBinding.inflateSaveToggle(LayoutInflater.from(context), this)

    /**
     * Stays null until the first state arrives, and while null no click handler is bound.
     */
    var savedState: SaveState? = null
        private set // set via setExploreResourceSavedState
    var clickListener: ((Boolean) -> Unit)? = null
        private set // set via setOnSaveToggleClickListener

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    fun setExploreResourceSavedState(exploreResourceSavedState: SaveState) {
        savedState = exploreResourceSavedState

        when (exploreResourceSavedState) {
            is SavedState -> {
                (binding.pending as ImageView).setImageResource(R.drawable.save_white)
                // The description goes on the FrameLayout that also receives clicks, so screen
                // readers announce what a click would do.
                val label = h6_2.c(R.string.remove_from_saved, this)
                (binding.extra as FrameLayout).contentDescription = label
                (binding.pending as ImageView).fadeInVisibleQuick()

                (binding.values as TestableProgressBar).fadeOutInvisibleQuick()

                // Briefly show the confirmation text when the resource was saved within the last 3 seconds
                val savedAt = exploreResourceSavedState.savedDate?.time ?: 0L
                // A null savedDate becomes 0, making the difference huge so nothing plays; for
                // example, saved 1,200 ms ago gives 1,200 < 3,000 and the text animates.
                if (System.currentTimeMillis() - savedAt < 3000L) {
                    setHasTransientState(true)
                    val description = binding.state as TextView
                    description.alpha = 1f
                    // The two fades share one interpolator: the text fades in over 0–500 ms,
                    // holds, then fades out over 2,000–2,500 ms.
                    val animationSet = AnimationSet(true)
                    val fadeIn = AlphaAnimation(0f, 1f)
                    fadeIn.duration = 500L
                    animationSet.addAnimation(fadeIn)
                    val fadeOut = AlphaAnimation(1f, 0f)
                    fadeOut.duration = 500L
                    fadeOut.startOffset = 2_000L
                    animationSet.addAnimation(fadeOut)
                    animationSet.setAnimationListener(VisibilityAnimationListener(1, this))
                    description.startAnimation(animationSet)
                }
            }

            is UnsavedState -> {
                (binding.pending as ImageView).setImageResource(R.drawable.save_outline)
                val label = h6_2.c(R.string.save_for_later, this)
                (binding.extra as FrameLayout).contentDescription = label
                (binding.pending as ImageView).fadeInVisibleQuick()

                (binding.values as TestableProgressBar).fadeOutInvisibleQuick()
            }

            is ErrorSaveState -> {
                (binding.values as TestableProgressBar).fadeInVisibleQuick()

                (binding.pending as ImageView).fadeOutInvisibleQuick()
                // In the error state the progress bar replaces the icon and the description
                // switches to the error string.
                val label = h6_2.c(R.string.error_retry_save, this)
                (binding.extra as FrameLayout).contentDescription = label
            }
        }
        // Rebinding on every state change keeps the boolean a click sends in step with the state
        // just set.
        val state = savedState
        val listener = clickListener
        if (state != null && listener != null) {
            bindClickListener(state, listener)
        }
    }

    /**
     * Whichever of this and setExploreResourceSavedState runs second performs the first binding.
     */
    fun setOnSaveToggleClickListener(l: ((Boolean) -> Unit)?) {
        clickListener = l
        val state = savedState
        val listener = clickListener
        if (state != null && listener != null) {
            bindClickListener(state, listener)
        }
    }

    // Clicking a saved resource asks to unsave it, any other state asks to save it
    private fun bindClickListener(state: SaveState, listener: (Boolean) -> Unit) {
        // An error state therefore clicks through as a save request, sending true.
        if (state is SavedState) {
            (binding.extra as FrameLayout).setOnClickListener { listener(false) }
        } else {
            (binding.extra as FrameLayout).setOnClickListener { listener(true) }
        }
    }

    /**
     * The confirmation text runs its own animation, so it is cleared along with this view's.
     */
    override fun clearAnimation() {
        (binding.state as TextView).clearAnimation()
        super.clearAnimation()
    }
}
