/*
 * A card with an image, a title and a description, filled from XML attributes or from the setters.
 * Each text setter hides its view with GONE when given null. The Int overloads pass the id and
 * this view to h6_2.c and hand its result to the String versions. A click listener set on this
 * view is installed on the inner card but reports this view as the clicked one.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.settings.ScreenBinding
import co.zenrivel.zenrivel.utils.TrackableCoilUrl
import co.zenrivel.zenrivel.utils.loadImageRequest
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import com.google.android.material.card.MaterialCardView
import views.setClickHandler
import styleable.StyleableAttrs

class ResourceCardView : FrameLayout {
    /**
     * Inflated in the property initializer, which runs before the constructor bodies call
     * applyAttributes.
     */
    private val binding = ScreenBinding.inflateResourceCard(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs)
    }

    /**
     * Only null hides the title; an empty string still leaves it VISIBLE.
     */
    fun setTitle(title: String?) {
        (binding.pending as TextView).text = title
        (binding.pending as TextView).visibility = if (title != null) View.VISIBLE else View.GONE
    }

    fun setDescription(description: String?) {
        (binding.extra as TextView).text = description
        (binding.extra as TextView).visibility = if (description != null) View.VISIBLE else View.GONE
    }

    fun setDescription(resId: Int) {
        setDescription(h6_2.c(resId, this))
    }

    fun setTitle(resId: Int) {
        setTitle(h6_2.c(resId, this))
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // In the layout editor preview the attributes are skipped and the inflated defaults stay.
        if (isInEditMode) {
            return
        }
        val attributes = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.ResourceCardView
        )
        (binding.state as AppCompatImageView).setImageDrawable(attributes.getDrawable(1))
        // Unset title or description attributes read as null, so that view is hidden.
        setTitle(attributes.getString(2))
        setDescription(attributes.getString(0))
        attributes.recycle()
    }

    fun setImage(image: TrackableCoilUrl) {
        (binding.state as AppCompatImageView).loadImageRequest(image) {}
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        (binding.values as MaterialCardView).setClickHandler(false, if (listener != null) { _ -> listener.onClick(this) } else null)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
