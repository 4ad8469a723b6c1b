package extensions

import android.view.View
import android.view.ViewGroup

/** Changes the margins given: each function maps the current margin to the new one. */
fun View.applyMargin(
    left: ((Int) -> Int)? = null,
    top: ((Int) -> Int)? = null,
    right: ((Int) -> Int)? = null,
    bottom: ((Int) -> Int)? = null
) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left?.invoke(params.leftMargin) ?: params.leftMargin,
        top?.invoke(params.topMargin) ?: params.topMargin,
        right?.invoke(params.rightMargin) ?: params.rightMargin,
        bottom?.invoke(params.bottomMargin) ?: params.bottomMargin
    )
    layoutParams = params
}
