/*
 * Fades views in or out with one-shot AlphaAnimations and sets the matching visibility, offering
 * 200 ms and 500 ms presets and View extension shortcuts. A fade starts only when the view's
 * visibility actually changes, after clearing any running animation, so repeated calls don't
 * restart a fade.
 */
package co.zenrivel.zenrivel.utils

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object ViewFader {
    fun fadeOutGone(view: View) {
        if (view.visibility == View.VISIBLE) {
            view.clearAnimation()
            val anim = AlphaAnimation(1.0f, 0.0f)
            // Unlike the other fades, visibility is not changed directly here; only the attached
            // listener is given the view.
            anim.setAnimationListener(VisibilityAnimationListener(0, view))
            anim.duration = QUICK_FADE.toLong()
            view.startAnimation(anim)
        }
    }

    fun fadeOutInvisible(duration: Int, view: View) {
        if (view.visibility == View.VISIBLE) {
            view.clearAnimation()
            val anim = AlphaAnimation(1.0f, 0.0f)
            anim.duration = duration.toLong()
            view.startAnimation(anim)
        }
        // Set right away, even mid-fade: a parent keeps drawing a child whose animation is still
        // running, so the fade stays visible.
        view.visibility = View.INVISIBLE
    }

    fun fadeOutInvisibleQuick(view: View) {
        fadeOutInvisible(QUICK_FADE, view)
    }

    fun fadeOutInvisibleSlow(view: View) {
        fadeOutInvisible(SLOW_FADE, view)
    }

    fun setVisibilityWithFade(visibility: Int, view: View) {
        // Any other value is ignored and leaves the view untouched.
        when (visibility) {
            View.VISIBLE -> fadeInVisibleQuick(view)
            View.INVISIBLE -> fadeOutInvisibleQuick(view)
            View.GONE -> fadeOutGone(view)
        }
    }

    fun fadeInVisible(duration: Int, view: View) {
        if (view.visibility != View.VISIBLE) {
            view.clearAnimation()
            val anim = AlphaAnimation(0.0f, 1.0f)
            anim.duration = duration.toLong()
            view.startAnimation(anim)
        }
        view.visibility = View.VISIBLE
    }

    fun fadeInVisibleQuick(view: View) {
        fadeInVisible(QUICK_FADE, view)
    }

    fun fadeInVisibleSlow(view: View) {
        fadeInVisible(SLOW_FADE, view)
    }

    /**
     * Durations in milliseconds.
     */
    const val QUICK_FADE = 200
    const val SLOW_FADE = 500
}

fun View.fadeOutGone() = ViewFader.fadeOutGone(this)

fun View.fadeInVisible(duration: Int = ViewFader.QUICK_FADE) = ViewFader.fadeInVisible(duration, this)

fun View.fadeInVisibleQuick() = ViewFader.fadeInVisibleQuick(this)

fun View.fadeInVisibleSlow() = ViewFader.fadeInVisibleSlow(this)

fun View.fadeOutInvisibleQuick() = ViewFader.fadeOutInvisibleQuick(this)

fun View.fadeOutInvisibleSlow() = ViewFader.fadeOutInvisibleSlow(this)
