/*
 * An AppCompatEditText that shows an error state by swapping its background drawable instead of
 * the platform error popup, and can show an icon at its end. Both boolean properties apply their
 * drawable in the setter before storing the value, and both setError overloads throw, so callers
 * must go through inError.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import co.zenrivel.zenrivel.R

class BetterEditText : AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * True loads the error background and false the chooser background; setting the same value
     * again still reloads the drawable.
     */
    var inError: Boolean = false
        set(value) {

            background = if (value) {
                ContextCompat.getDrawable(context, R.drawable.bg_edit_text_error)
            } else {
                ContextCompat.getDrawable(context, R.drawable.bg_edit_text_chooser)
            }

            field = value
        }

    /**
     * Shows or hides the clear icon at the end of the field.
     */
    var isClearVisible: Boolean = false
        set(value) {
            val icon = if (value) ContextCompat.getDrawable(context, R.drawable.close_white_fa) else null
            // Passes null for start, top and bottom, so any other compound drawables on the field
            // are cleared whenever this flag is set.
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
            field = value
        }

    override fun setError(error: CharSequence?) {
        throw NotImplementedError("Use inError to show edit text error state")
    }

    override fun setError(error: CharSequence?, icon: Drawable?) {
        throw NotImplementedError("Use inError to show edit text error state")
    }
}
