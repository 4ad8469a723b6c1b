/*
 * Inflates a layout holding a circular progress ring and a label into this LinearLayout, then
 * styles both from the XML attributes. Ring thickness and color fall back to a dimension and a
 * theme-resolved color when unset. The label falls back to an empty string, which then hides it.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.resolveThemeResourceId
import com.github.rahatarmanahmed.cpv.CircularProgressView
import styleable.StyleableAttrs

class ProgressView
constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        // With attachToRoot true, inflate returns this view itself, so the findViewById below
        // searches everything just inflated.
        val inflater = LayoutInflater.from(context).inflate(R.layout.view_progress, this, true)
        // The ring is looked up below this view: a screen may give this view the ring's own id.
        val progressView = (0 until childCount).map(::getChildAt).first { it.id == R.id.progressView } as CircularProgressView
        val textView = inflater.findViewById<TextView>(R.id.progressViewText)

        val attributes =
            context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.ProgressView,
                0, 0
            )

        try {
            textView.text = attributes.getString(2) ?: ""
            textView.setTextColor(
                attributes.getColor(
                    3,
                    ContextCompat.getColor(context, R.color.bump)
                )
            )

            progressView.setThickness(
                attributes.getDimension(
                    1,
                    resources.getDimension(R.dimen.progress_ring_width)
                ).toInt()
            )

            progressView.setColor(
                attributes.getColor(
                    0,
                    ContextCompat.getColor(context,context.resolveThemeResourceId(R.attr.progressBarColor))
                )
            )

        } finally {
            // This runs in finally, so the TypedArray is recycled even when a lookup above throws.
            attributes.recycle()
        }

        if (TextUtils.isEmpty(textView.text)) {
            textView.visibility = View.GONE
        }
    }
}
