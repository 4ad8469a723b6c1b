package co.zenrivel.zenrivel.utils

import android.view.View

/** Fades [view] to [visibility] (View.VISIBLE, INVISIBLE or GONE). */
fun changeViewId(visibility: Int, view: View) = ViewFader.setVisibilityWithFade(visibility, view)
