/*
 * A ProgressBar that, when Espresso is available and the view is not being shown in the layout
 * editor, replaces every indeterminate drawable it is given with a static platform colour
 * drawable. Otherwise it passes the drawable through unchanged.
 */
package co.zenrivel.zenrivel.views.widgets.progress

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import co.zenrivel.zenrivel.utils.AppUtils

class TestableProgressBar(context: Context, attrs: AttributeSet) : ProgressBar(context, attrs) {

    override fun setIndeterminateDrawable(d: Drawable) {
        val updatedDrawable = if (isInEditMode || !AppUtils.isEspressoAvailable()) {
            d
        } else {    //For testing purposes, let's use drawable which can be handled by espresso
            ContextCompat.getDrawable(context, android.R.color.holo_red_dark)
        }

        super.setIndeterminateDrawable(updatedDrawable)
    }
}
