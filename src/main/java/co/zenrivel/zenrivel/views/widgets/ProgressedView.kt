/*
 * Shows a progress value, a text label and a tappable view whose clicks go to cancelListener. Both
 * constructors reset progress to 0, put the cancel string in the label and wire the click.
 * applyAttributes then runs and may hide the tappable view. setProgress swaps the label and that
 * view's visibility depending on whether progress is exactly 100, and restores actionText
 * otherwise.
 */
package co.zenrivel.zenrivel.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.work.impl.model.i_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar
import styleable.StyleableAttrs

class ProgressedView : LinearLayout {

    /**
     * This is initialized before either constructor body runs, so both bodies can use it.
     */
    private val binding = i_2.L(LayoutInflater.from(context), this)
    var cancelListener: (() -> Unit)? = null
        private set
    /**
     * Once this is false, setProgress leaves the tappable view GONE instead of toggling it.
     */
    private var showActionButton = true
    /**
     * Kept so setProgress can put the label back after it has shown the almost-there text.
     */
    private lateinit var actionText: String

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (binding.e as TestableProgressBar).setProgress(0)
        actionText = context.getString(R.string.wfcall_cancel)
        (binding.f as TextView).text = actionText
        (binding.d as TextView).setOnClickListener { cancelListener?.invoke() }
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        (binding.e as TestableProgressBar).setProgress(0)
        actionText = context.getString(R.string.wfcall_cancel)
        (binding.f as TextView).text = actionText
        (binding.d as TextView).setOnClickListener { cancelListener?.invoke() }
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.ProgressedView)
            showActionButton =
                attributes.getBoolean(0, showActionButton)
            if (!showActionButton) {
                (binding.d as TextView).visibility = View.GONE
            }

            attributes.recycle()
        }
    }

    fun setActionText(actionText: String) {
        this.actionText = actionText
        (binding.f as TextView).text = actionText
    }

    fun setCancelListener(cancelFunction: () -> Unit) {
        cancelListener = cancelFunction
    }

    fun setProgress(progress: Int) {
        (binding.e as TestableProgressBar).setProgress(progress)
        // Only exactly 100 counts. Values such as 99 or 101 take the else branch, which restores
        // actionText and shows the view again. INVISIBLE keeps the view's layout space, so the row
        // does not shift.
        if (progress == 100) {
            (binding.f as TextView).setText(R.string.almost_there)
            if (showActionButton)
                (binding.d as TextView).visibility = View.INVISIBLE
        } else {
            (binding.f as TextView).text = actionText
            if (showActionButton)
                (binding.d as TextView).visibility = View.VISIBLE
        }
    }
}
