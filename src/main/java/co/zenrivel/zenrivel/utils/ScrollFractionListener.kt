/*
 * Turns app bar collapse into a 0 to 1 fraction, eases it through the given curve and reports it
 * to onFraction.
 */
package co.zenrivel.zenrivel.utils

import com.google.android.material.appbar.AppBarLayout
import interpolation.CurveInterpolator

class ScrollFractionListener(val onFraction: (fraction: Float) -> Unit, val interpolator: CurveInterpolator) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val scrollRange = appBarLayout!!.totalScrollRange
        // A zero scroll range yields 0; an offset of -50 in a range of 200 gives 0.25.
        var offsetFraction: Float = if (scrollRange == 0) 0f else Math.abs(verticalOffset).toFloat() / scrollRange.toFloat()
        onFraction.invoke(interpolator.getInterpolation(Math.min(offsetFraction, 1f)))
    }
}
