/*
 * Drives a collapsing header from app bar offsets: the eased scroll fraction sets both fade views'
 * alpha and tints the toolbar navigation icon between fromColor and toColor.
 */
package co.zenrivel.zenrivel.utils

import android.graphics.Color
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar
import com.google.android.material.appbar.AppBarLayout
import common.StringFormatter
import interpolation.CurveInterpolator

class ToolbarIconTinter(val interpolator: CurveInterpolator, val fadeFirstView: View, val fadeSecondView: View, val toolbar: BuToolbar, val fromColor: Int, val toColor: Int) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val scrollRange = appBarLayout!!.totalScrollRange
        // A zero scroll range means 0; an offset of -50 in a range of 200 gives 0.25, capped at 1
        // before easing.
        val offsetFraction: Float = if (scrollRange == 0) 0f else Math.abs(verticalOffset).toFloat() / scrollRange.toFloat()
        val interpolation = interpolator.getInterpolation(Math.min(offsetFraction, 1f))
        fadeFirstView.alpha = interpolation
        fadeSecondView.alpha = interpolation

        // Throws NullPointerException when the toolbar has no navigation icon.
        toolbar.navigationIcon!!.let { drawable ->
            val startHsv = FloatArray(3)
            val endHsv = FloatArray(3)
            // Colors are mixed per hue, saturation and value channel rather than per RGB channel.
            Color.colorToHSV(fromColor, startHsv)
            Color.colorToHSV(toColor, endHsv)
            val blendedHsv = FloatArray(3)
            blendedHsv[0] = StringFormatter.lerp(endHsv[0], startHsv[0], interpolation, startHsv[0])
            blendedHsv[1] = StringFormatter.lerp(endHsv[1], startHsv[1], interpolation, startHsv[1])
            blendedHsv[2] = StringFormatter.lerp(endHsv[2], startHsv[2], interpolation, startHsv[2])
            val blendedColor = Color.HSVToColor(blendedHsv)
            // SRC_ATOP paints the blended color over the icon's opaque pixels only.
            drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(blendedColor, BlendModeCompat.SRC_ATOP)
        }
    }
}
