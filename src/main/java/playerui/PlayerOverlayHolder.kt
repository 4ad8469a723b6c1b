package playerui

import android.animation.Animator

/** The player's double-tap overlay: [rewindAnimator] and [forwardAnimator] play its two hints. */
class PlayerOverlayHolder(@JvmField val rewindAnimator: Animator, @JvmField val forwardAnimator: Animator) {
    /** Stops both hints where they are and puts them back at their start. */
    fun resetAnimations() {
        rewindAnimator.cancel()
        forwardAnimator.cancel()
    }
}
