package co.zenrivel.zenrivel.views.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The app's rounded call-to-action button. Its icon is a font glyph or an image
 * (RoundedButtonIconSwitchMap maps the states).
 */
class RoundedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    enum class IconState { NONE, FONT_AWESOME, IMAGE }

    /** A button in progress takes no clicks until the work it started ends. */
    fun setInProgress(inProgress: Boolean) {
        isEnabled = !inProgress
    }
}
