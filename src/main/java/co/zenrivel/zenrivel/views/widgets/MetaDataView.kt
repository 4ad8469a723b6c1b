/*
 * A LinearLayout row of an icon and a text, inflated through the generated MetaDataItemBinding and
 * filled from the MetaData attributes. The text can come from a string resource, a DisplayText
 * resolved against the view's context, or a plain string.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.DisplayText
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import app.ui.binding.MetaDataItemBinding

class MetaDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = MetaDataItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // with scopes the typed array, so the getters and recycle inside act on it; index 0 is the
        // icon and index 1 the text.
        with(context.obtainStyledAttributes(attrs, R.styleable.MetaData)) {
            // A missing icon passes null and clears the image.
            setDrawable(getDrawable(0))

            getString(1)?.let { setText(it) }
            recycle()
        }
    }

    private fun setDrawable(drawable: Drawable?) {
        binding.imageView.setImageDrawable(drawable)
    }

    fun setText(@StringRes resId: Int) {
        binding.textView.text = h6_2.c(resId, this)
    }

    fun setText(text: DisplayText) {
        binding.textView.text = text.getText(context)
    }

    fun setText(text: String) {
        binding.textView.text = text
    }
}
