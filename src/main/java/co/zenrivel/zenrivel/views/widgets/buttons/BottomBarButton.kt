/*
 * A bottom-bar item built from an inflated icon and label, whose look follows the view's selected
 * state and whether it is an action button. Construction checks that both child views exist and
 * fails early otherwise. Every setter that affects looks ends in refreshAppearance, which sets
 * label style, label color and icon tint from isSelected and actionButton.
 */
package co.zenrivel.zenrivel.views.widgets.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.work.impl.model.v_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.getThemeColor
import co.zenrivel.zenrivel.utils.resolveThemeResourceId
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class BottomBarButton(context: Context) : LinearLayout(context) {
    
    private val binding: v_2

    private var actionButton: Boolean = false

    init {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.bottom_bar_button, this, false)
        addView(layoutView)
        // The label is looked up only once the icon is found, so the error below names whichever
        // id fails first.
        val icon = J2_2.a(2131362075, layoutView) as ImageView?
        val label = if (icon != null) J2_2.a(2131362076, layoutView) as TextView? else null
        if (icon == null || label == null) {
            // Report the first required child view that is missing
            val missingId = if (icon == null) 2131362075 else 2131362076
            val resourceName = layoutView.resources.getResourceName(missingId)
            // Missing children fail here at construction rather than later as a failed cast or
            // null access.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = v_2(layoutView as LinearLayout, 12, icon, label)
    }

    fun setText(textRes: Int) {
        (binding.e as TextView).text = context.getString(textRes)
    }

    fun setText(resStr: String) {
        (binding.e as TextView).text = resStr
    }

    /**
     * Null clears any tint so an action button keeps the drawable's own colors; otherwise selected
     * items use the theme's primary color and unselected ones dark gray.
     */
    private fun getIconTintList(): ColorStateList? {
        if (actionButton) {
            return null
        }
        val color =
            if (isSelected) {
                context.getThemeColor(R.attr.colorPrimary)
            } else {
                ContextCompat.getColor(context, R.color.darkGray)
            }
        return ColorStateList.valueOf(color)
    }

    /**
     * setTextAppearance runs before setTextColor because a text appearance can carry its own
     * color, which would otherwise overwrite the color chosen here; the selected color attribute
     * is resolved to a resource id and read as a color resource, so it must reference one.
     */
    fun refreshAppearance() {
        (binding.e as TextView).setTextAppearance(
            context.resolveThemeResourceId(
                if (isSelected) R.attr.textAppearanceMdBodyMedium else R.attr.textAppearanceMdBodyXsMedium
            )
        )
        (binding.e as TextView).setTextColor(
            if (isSelected) ContextCompat.getColor(
                context,
                context.resolveThemeResourceId(R.attr.colorOnMdNavIndicator)
            ) else ContextCompat.getColor(context, R.color.darkGray)
        )
        (binding.d as ImageView).imageTintList = getIconTintList()
    }

    override fun setSelected(selected: Boolean) {
        // super runs first so isSelected already holds the new value when the appearance is
        // rebuilt.
        super.setSelected(selected)
        refreshAppearance()
    }

    /**
     * The flag is stored before refreshAppearance so the tint lookup sees it; the label is hidden
     * and the icon resized to the action or normal dimension in pixels.
     */
    fun setActionButton(actionButton: Boolean) {
        this.actionButton = actionButton
        (binding.e as TextView).visibility = if (actionButton) View.GONE else View.VISIBLE
        val sizeRes = if (actionButton) R.dimen.bottom_bar_icon_size_action else R.dimen.bottom_bar_icon_size
        val size = context.resources.getDimensionPixelSize(sizeRes)

        (binding.d as ImageView).layoutParams.apply {
            height = size
            width = size
        }

        refreshAppearance()
    }

    /**
     * Refreshing reapplies the current tint to the newly set image.
     */
    fun setImageResource(resId: Int) {
        (binding.d as ImageView).setImageResource(resId)
        refreshAppearance()
    }

}
