/*
 * Inflates a tag layout, adds it as a child and keeps it and its text view in a v_2 binding. XML
 * attributes for text, text color and background color go through the public setters. The
 * background is a drawable tinted with the given color.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import co.zenrivel.zenrivel.R
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.common.reflect.v_2
import styleable.StyleableAttrs

class TagView : LinearLayout {
    private val binding: v_2

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // attachToRoot is false, so inflate returns the tag layout's own root, which is added
        // below and can be cast to LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_tag, this, false)
        addView(view)
        val layout = view as LinearLayout
        val textView = J2_2.a(2131364066, view) as TextView?
        if (textView == null) {
            // getResourceName turns the id into its name, so the exception says which view is
            // missing.
            val resourceName = view.resources.getResourceName(2131364066)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = v_2(layout, 16, layout, textView)

        attrs?.run {
            val ta = context.obtainStyledAttributes(this, StyleableAttrs.TagView)
            ta.getString(1)?.let {
                setText(it)
            }
            // The hasValue guards keep the fallback 0, a fully transparent color, from being
            // applied when the attribute is unset.
            if (ta.hasValue(2)) {
                setTextColor(ta.getColor(2, 0))
            }
            if (ta.hasValue(0)) {
                setTagBackgroundColor(ta.getColor(0, 0))
            }
            ta.recycle()
        }
    }

    fun setText(string: String) {
        (binding.e as TextView).text = string
    }

    fun setText(id: Int) {
        (binding.e as TextView).setText(id)
    }

    fun setTagBackgroundColor(color: Int) {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.btn_unit_tag)
        drawable?.setTint(color)
        (binding.d as LinearLayout).background = drawable
    }

    fun setTextColor(color: Int) {
        (binding.e as TextView).setTextColor(color)
    }
}
