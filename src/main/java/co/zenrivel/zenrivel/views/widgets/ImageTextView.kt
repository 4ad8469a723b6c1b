/*
 * A FrameLayout that pairs a text view with an optional image and styles both from the ImageText
 * attributes. Both constructors call applyAttributes after the super call, by which time the
 * binding property has been built, and the public setters later change the same two views. Text
 * colour set through setTextColor is also used as the image tint, so the two change together on
 * that path.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.R
import com.google.common.reflect.v_2

class ImageTextView : FrameLayout {
    /**
     * Initialized after the super call and before either constructor body runs, so applyAttributes
     * can use it.
     */
    private val binding: v_2 = v_2.n(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        applyAttributes(context, attrs)
    }


    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val attrArray = context.obtainStyledAttributes(it, R.styleable.ImageText)
            attrArray.getString(5)?.let { text ->
                (binding.e as TextView).text = text
            }

            // The string check only tests that the attribute is present; the style is then read as
            // a resource ID, falling back to Body_Medium.
            if (attrArray.getString(6) != null) {
                val textStyle = attrArray.getResourceId(6, R.style.TextAppearance_ZenriVel_Body_Medium)
                (binding.e as TextView).setTextAppearance(textStyle)
            }

            // Runs after the text appearance, so an explicit colour overrides the one the
            // appearance sets; it also tints the image.
            if (attrArray.hasValue(7)) {
                setTextColor(attrArray.getColor(7, 0))
            }

            // Only a set drawable makes the image visible; without it the image keeps the
            // visibility from the layout.
            if (attrArray.hasValue(0)) {
                val drawable =
                    ContextCompat.getDrawable(
                        context,
                        attrArray.getResourceId(0, 0)
                    )
                (binding.d as ImageView).setImageDrawable(drawable)
                (binding.d as ImageView).visibility = View.VISIBLE
            }

            if (attrArray.hasValue(3)) {
                // getDimension returns pixels as a float and toInt truncates, so 12.7px becomes
                // 12px of padding on all four sides.
                val padding =
                    attrArray.getDimension(3, 0f).toInt()
                (binding.d as ImageView).setPadding(padding, padding, padding, padding)
            }

            if (attrArray.hasValue(2)) {
                val margin =
                    attrArray.getDimension(2, 0f).toInt()
                // The safe cast means the end margin applies only when the image sits in a
                // ConstraintLayout; otherwise nothing changes.
                val layoutParams = (binding.d as ImageView).layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.marginEnd = margin
            }

            // Width and height edit the existing layout params in place, overriding the sizes from
            // the layout XML.
            if (attrArray.hasValue(4)) {
                (binding.d as ImageView).layoutParams.width =
                    attrArray.getDimension(4, 0f).toInt()
            }

            if (attrArray.hasValue(1)) {
                (binding.d as ImageView).layoutParams.height =
                    attrArray.getDimension(1, 0f).toInt()
            }

            attrArray.recycle()
        }
    }

    fun setText(@StringRes res: Int) {
        (binding.e as TextView).setText(res)
    }

    fun setText(text: String) {
        (binding.e as TextView).text = text
    }

    /**
     * Null hides the image with GONE so it takes no space; a resource shows it again.
     */
    fun setImageResource(@DrawableRes res: Int?) {
        if (res != null) {
            (binding.d as ImageView).run {
                setImageResource(res)
                visibility = View.VISIBLE
            }
        } else {
            (binding.d as ImageView).visibility = View.GONE
        }
    }

    fun setTextAppearance(@StyleRes res: Int) {
        (binding.e as TextView).setTextAppearance(res)
    }

    /**
     * Wraps a single ARGB colour into a one-state list, so pressed, disabled and other states all
     * get the same colour.
     */
    fun setTextColor(color: Int) {
        setTextColor(ColorStateList.valueOf(color))
    }

    fun setTextColor(colorStateList: ColorStateList) {
        with(binding) {
            (e as TextView).setTextColor(colorStateList)
            (d as ImageView).imageTintList = colorStateList
        }
    }
}
