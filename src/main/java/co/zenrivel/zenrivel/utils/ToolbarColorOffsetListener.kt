package co.zenrivel.zenrivel.utils

import android.animation.ArgbEvaluator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

/**
 * Blends the toolbar's title and navigation icon from [unscrolledColor] to [scrolledColor] as the
 * app bar collapses, and fades the header image out.
 */
class ToolbarColorOffsetListener(
    private val evaluator: ArgbEvaluator,
    private val image: ImageView,
    private val title: TextView,
    private val toolbar: Toolbar,
    private val unscrolledColor: Int,
    private val scrolledColor: Int,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val fraction = if (range == 0) 0f else -verticalOffset.toFloat() / range
        val color = evaluator.evaluate(fraction, unscrolledColor, scrolledColor) as Int
        title.setTextColor(color)
        toolbar.navigationIcon?.setTint(color)
        image.alpha = 1f - fraction
    }
}
