/*
 * Computes a margin in pixels as a display cutout safe inset plus a fixed offset, for use as a
 * margin-update function.
 */
package app.call.state

import android.view.ViewGroup.MarginLayoutParams

import androidx.core.view.DisplayCutoutCompat

// viewId picks which cutout inset is added to the offset.
class CutoutMarginUpdater(
    private val displayCutout: DisplayCutoutCompat,
    private val dimensionOffset: Int,
    private val viewId: Int
) : (MarginLayoutParams) -> Int {

    /**
     * Ids 1 and 2 take the top inset and every other id takes the bottom; e.g. id 2 with a 40 px
     * top inset and a 24 px offset returns 64.
     */
    override fun invoke(mlp: MarginLayoutParams): Int =
        when (viewId) {
            0 -> displayCutout.safeInsetBottom + dimensionOffset
            1 -> displayCutout.safeInsetTop + dimensionOffset
            2 -> displayCutout.safeInsetTop + dimensionOffset
            3 -> displayCutout.safeInsetBottom + dimensionOffset
            else -> displayCutout.safeInsetBottom + dimensionOffset
        }
}
