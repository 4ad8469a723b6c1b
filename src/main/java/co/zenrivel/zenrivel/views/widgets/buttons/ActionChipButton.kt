/*
 * A clickable chip that shows a text line, an optional underlined action label and an optional
 * leading image, filled from XML attributes or through setters. Both constructors underline the
 * action label, mark the view clickable and then apply attributes, and clicks are routed to the
 * inflated root rather than to this frame.
 */
package co.zenrivel.zenrivel.views.widgets.buttons

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.PersonaChipBinding
import styles.StyleableAttrs

class ActionChipButton : FrameLayout {
    private val binding: PersonaChipBinding =
        PersonaChipBinding.inflateChip(LayoutInflater.from(context), this)

    /**
     * Property initializers run after the super call and before this body, so binding is already
     * inflated here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.icon.paintFlags = binding.icon.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        isClickable = true
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    ) {
        binding.icon.paintFlags = binding.icon.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        isClickable = true
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes =
                context.obtainStyledAttributes(attrs, StyleableAttrs.ActionChipButton)
            // Attributes are read by styleable index; a missing one yields null, which the setters
            // below turn into hidden views.
            val text = attributes.getString(2)
            val actionText = attributes.getString(0)
            val startImage = attributes.getDrawable(1)
            setText(text)
            setActionText(actionText)
            setStartImage(startImage)
            attributes.recycle()
        }
    }

    fun setText(text: String?) {
        binding.subtitle.text = text
    }

    fun setActionText(actionText: String?) {
        binding.icon.text = actionText
        // Only null hides the label; an empty string leaves it visible but blank.
        binding.icon.visibility = if (actionText == null) View.GONE else View.VISIBLE
    }

    fun setStartImage(startImage: Drawable?) {
        binding.title.setImageDrawable(startImage)
        binding.title.visibility = if (startImage == null) View.GONE else View.VISIBLE
    }

    /**
     * The listener is attached to the inflated root, so clicks on that content reach it.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        binding.root.setOnClickListener(l)
    }
}
