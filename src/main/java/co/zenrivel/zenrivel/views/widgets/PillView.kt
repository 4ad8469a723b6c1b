/*
 * A label of text with an optional start image, built by inflating a layout into itself and
 * reading text, colour and image from the Pill attributes. The constructor checks that the text
 * and image views exist and throws a NullPointerException naming the first missing resource, then
 * applies attributes through the same public setters callers use later. The start image can come
 * from a resource, a drawable, or a tracked URL loaded with loadImageRequest.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.work.impl.model.v_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.loadImageRequest
import com.google.android.gms.internal.mlkit_vision_common.J2_2
import com.google.android.material.imageview.ShapeableImageView

class PillView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: v_2

    init {
        // Inflated without attaching and then added, so root is the inflated LinearLayout itself
        // and can be cast below.
        val root = LayoutInflater.from(context).inflate(2131558885, this, false)
        addView(root)
        val layout = root as LinearLayout
        val textView: TextView = J2_2.a(2131363508, root) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131363508)
            )
        val imageView: ShapeableImageView = J2_2.a(2131364006, root) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131364006)
            )
        binding = v_2(layout, 14, textView, imageView)

        // Without attributes no typed array is obtained and the views keep their layout defaults.
        if (attrs != null) {
            with(context.obtainStyledAttributes(attrs, R.styleable.Pill)) {
                val text = getString(0)

                text?.let { setText(it) }

                // Colour is read only when the attribute is set, so the 0 default, a fully
                // transparent colour, never reaches the text.
                if (hasValue((1))) {
                    val textColor = getColor(1, 0)
                    setTextColor(textColor)
                }

                // Index 2 is read as a resource ID, loaded through ContextCompat, then handed to
                // the same setter used at runtime.
                if (hasValue(2)) {
                    val drawableRes = getResourceId(2, /* default = */ 0)
                    val drawable = ContextCompat.getDrawable(context, drawableRes)
                    setStartImage(drawable)
                }

                recycle()
            }
        }
    }

    fun setText(text: String) {
        (binding.d as TextView).text = text
    }

    fun setText(@StringRes textRes: Int) {
        (binding.d as TextView).setText(textRes)
    }

    fun setTextColor(color: Int) {
        (binding.d as TextView).setTextColor(color)
    }

    fun setStartImage(@DrawableRes drawableRes: Int) {
        (binding.e as ShapeableImageView).setImageResource(drawableRes)
    }

    fun setStartImage(drawable: Drawable?) {
        // A null drawable hides the image with GONE, so the text is laid out with no space
        // reserved for it.
        if (drawable != null) {
            (binding.e as ShapeableImageView).setImageDrawable(drawable)
        } else {
            (binding.e as ShapeableImageView).visibility = View.GONE
        }
    }

    /**
     * Hands the load to loadImageRequest with ActionDispatcher(13); the image visibility is not
     * touched here.
     */
    fun setStartImageWithURL(imageURL: TrackableCoilUrl) {
        (binding.e as ShapeableImageView).loadImageRequest(imageURL, ActionDispatcher(13))
    }
}
