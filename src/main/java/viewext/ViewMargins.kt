package viewext

import android.view.View
import android.view.ViewGroup

/** Sets the start margin to [horizontalOffset] and the end margin to [verticalOffset] of the current params. */
fun View.setMargins(
    horizontalOffset: (ViewGroup.MarginLayoutParams) -> Int,
    verticalOffset: (ViewGroup.MarginLayoutParams) -> Int
) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.leftMargin = horizontalOffset(params)
    params.rightMargin = verticalOffset(params)
    layoutParams = params
}
