package insets

import android.view.View
import android.view.ViewGroup

/**
 * Sets the margins that have a provider: each gets the view's margin params and returns the
 * margin in px. Assigning the params back requests a new layout.
 */
fun View.applyInsetMargins(
    left: ((ViewGroup.MarginLayoutParams) -> Any?)? = null,
    top: ((ViewGroup.MarginLayoutParams) -> Any?)? = null,
    right: ((ViewGroup.MarginLayoutParams) -> Any?)? = null,
    bottom: ((ViewGroup.MarginLayoutParams) -> Any?)? = null,
) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    left?.let { params.leftMargin = it(params) as Int }
    top?.let { params.topMargin = it(params) as Int }
    right?.let { params.rightMargin = it(params) as Int }
    bottom?.let { params.bottomMargin = it(params) as Int }
    layoutParams = params
}
