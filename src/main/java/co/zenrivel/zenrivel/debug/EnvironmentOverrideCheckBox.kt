/*
 * A checkbox for a debug setting that is either forced on or off, or follows an environment value
 * read from envProvider. Its DebugState picks one of four pre-tinted icons: red for an On or Off
 * override, and white checked or unchecked from envProvider otherwise. Taps are passed on as a
 * plain Boolean to the listener set through setOnCheckedStateChangedListener. The state changes
 * only through setState.
 */
package co.zenrivel.zenrivel.debug

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import co.zenrivel.zenrivel.R
import app.debug.drawer.DebugState
import app.debug.drawer.EnvironmentState

/**
 * The class has no (Context, AttributeSet) constructor, so it can only be created in code, not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class EnvironmentOverrideCheckBox(context: Context, private val envProvider: () -> Boolean) : AppCompatCheckBox(context) {
    /**
     * Null until setOnCheckedStateChangedListener is called; taps before that are not passed on.
     */
    private var checkedStateListener: ((Boolean) -> Unit)? = null
    /**
     * Each icon gets its own getDrawable call plus mutate() inside tint. Drawables from the same
     * resource share state, so without this, tinting the red copies would also recolour the white
     * ones. requireNotNull throws if a resource cannot be loaded.
     */
    private val checkedIcon = tint(requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_debug_menu_checked_icon)), Color.WHITE)
    private val uncheckedIcon = tint(requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_debug_menu_unchecked_icon)), Color.WHITE)
    private val overrideOnIcon = tint(requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_debug_menu_checked_icon)), Color.RED)
    private val overrideOffIcon = tint(requireNotNull(ContextCompat.getDrawable(context, R.drawable.ic_debug_menu_unchecked_icon)), Color.RED)

    companion object {
        const val defaultFlag = Typeface.NORMAL
        fun tint(drawable: Drawable, color: Int): Drawable = DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
    }

    init {
        // Kotlin runs initializers in declaration order, so state (declared below) is not yet
        // assigned when this block runs. Posting defers the first icon update until after
        // construction.
        post { updateButtonDrawable() }
        setOnCheckedChangeListener { _, enabled ->
            checkedStateListener?.invoke(enabled)
        }
    }

    /**
     * Starts as following the environment, using envProvider's value at construction.
     */
    private var state: DebugState = EnvironmentState(envProvider())

    // Red icons mark an override, white icons follow the environment value
    fun updateButtonDrawable() {
        // For any state other than On or Off, the value stored in the state is ignored and
        // envProvider is called again. For example, EnvironmentState(false) with envProvider() now
        // returning true shows the white checked icon.
        val icon = when (state) {
            DebugState.On -> overrideOnIcon
            DebugState.Off -> overrideOffIcon
            else -> if (envProvider()) checkedIcon else uncheckedIcon
        }
        setButtonDrawable(icon)
    }

    fun getEnvStateProvider(): () -> Boolean = envProvider

    fun getState(): DebugState = state

    /**
     * Redraws at once, so the icon always matches the last state set.
     */
    fun setState(state: DebugState) {
        this.state = state
        updateButtonDrawable()
    }

    fun setOnCheckedStateChangedListener(checkedStateListener: (Boolean) -> Unit) {
        this.checkedStateListener = checkedStateListener
    }
}
