/*
 * A LinearLayout icon button that takes its image, tooltip and tint from XML attributes and can
 * show a count badge through a NotificationView.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.R
import com.google.common.reflect.v_2

class IconButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = v_2.l(LayoutInflater.from(context), this)

    /**
     * Runs after binding is built, because property initializers and init blocks run in
     * declaration order.
     */
    init {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.IconButton)
        // Index 0 of the styleable; a missing drawable passes null and clears the image.
        setDrawable(a.getDrawable(0))

        val tooltipText = a.getString(2)
        if (tooltipText != null) {
            TooltipCompat.setTooltipText(this, tooltipText)
        }
        // The tint is applied only when index 1 is set; otherwise the image keeps whatever tint
        // the layout gives it.
        if (a.hasValue(1)) {
            (binding.d as ImageView).imageTintList = ColorStateList.valueOf(
                a.getColor(1, ContextCompat.getColor(context, R.color.eggplant))
            )
        }
        a.recycle()
    }

    /**
     * Goes through NotificationView.count, so 0 or less hides the badge and 150 is shown as 99.
     */
    fun setNotification(number: Int) {
        (binding.e as NotificationView).count = number
    }

    fun setDrawable(drawable: Drawable?) {
        (binding.d as ImageView).setImageDrawable(drawable)
    }

    fun setTintColor(tintColor: ColorStateList) {
        (binding.d as ImageView).imageTintList = tintColor
    }
}
