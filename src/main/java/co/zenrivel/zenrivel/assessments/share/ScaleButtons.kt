/*
 * Shows a row of up to five round toggle buttons with labels for a scale response. The init block
 * colors all five buttons. bindModel must run before attachListeners or setResponse, because it
 * fills the lateinit lists. It keeps the last N buttons and labels, where N is the number of
 * configured labels, hides the other containers, and pairs each kept button with the entry at the
 * same index in config.values. setResponse changes checked state with the listeners detached, then
 * reattaches them.
 */
package co.zenrivel.zenrivel.assessments.share

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.work.impl.model.t_2

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.toPixels
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextString

import listeners.ResponseChangeListener

import scale.ScaleButtonCheckedListener
import scale.ScaleButtonsConfig

class ScaleButtons @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created during construction, so it is ready when the init block styles the buttons.
     */
    val binding: t_2 = t_2.l(LayoutInflater.from(context), this)
    lateinit var model: ScaleButtonsConfig
    var listener: ResponseChangeListener? = null

    /**
     * buttonList and labelList hold only the active tail, while buttons, labels and
     * buttonContainers hold all five in layout order.
     */
    lateinit var buttonList: List<ToggleButton>
    lateinit var labelList: List<TextView>

    lateinit var buttons: List<ToggleButton>
    lateinit var labels: List<TextView>
    lateinit var buttonContainers: List<LinearLayout>

    init {
        // Styling is skipped in the layout editor preview.
        if(!isInEditMode) {

            styleButton(binding.h as ToggleButton, Color.parseColor("#39a6ff"))
            styleButton(binding.j as ToggleButton, Color.parseColor("#44add7"))
            styleButton(binding.l as ToggleButton, Color.parseColor("#5db59c"))
            styleButton(binding.n as ToggleButton, Color.parseColor("#76bd61"))
            styleButton(binding.p as ToggleButton, Color.parseColor("#85c240"))
        }

    }

    fun attachListeners() {

        // Button i reports model.values[i], so values must have at least as many entries as
        // buttonList.
        buttonList.forEachIndexed { index, button ->
            val value = model.values[index]
            button.setOnCheckedChangeListener(ScaleButtonCheckedListener(0, value, this))
        }
    }

    fun bindModel(config : ScaleButtonsConfig) {

        model = config

        binding.apply {
            buttons = listOf(
               h as ToggleButton,
               j as ToggleButton,
               l as ToggleButton,
               n as ToggleButton,
               p as ToggleButton
            )

            labels = listOf(
               i as TextView,
               k as TextView,
               m as TextView,
               o as TextView,
               q as TextView
            )

            buttonContainers = listOf(
                c as LinearLayout,
                d as LinearLayout,
                e as LinearLayout,
                f as LinearLayout,
                g as LinearLayout
            )

            val buttonCount = buttons.size
            val configuredCount = config.labels.size

            // Only the last buttons and labels are used, one per configured label
            buttonList = buttons.drop(buttonCount - configuredCount)

            labelList = labels.drop(labels.size - configuredCount)


            // A container stays visible only when its button is in the kept tail; with 3 labels,
            // the first two containers are hidden.
            buttonContainers.forEachIndexed { index, view ->
                view.isVisible = buttonList.contains(buttons[index])
            }

            // With useLabels, each kept label shows its configured string in white. Otherwise,
            // only the first and last entries of labels get startLabel and endLabel, each hidden
            // when null.
            if(config.useLabels) {
                labelList.forEachIndexed { index, textView ->
                    textView.setTextColor(Color.WHITE)
                    textView.setLabel(DisplayTextString(config.labels[index]))
                }
            } else {
                (i as TextView).setLabel(config.startLabel)
                (q as TextView).setLabel(config.endLabel)
            }

            attachListeners()
        }
    }

    /**
     * Shows the text when given and hides the view on null, so a missing start or end label leaves
     * no empty text.
     */
    fun TextView.setLabel(string: DisplayText?) {
        if (string != null) {
            isVisible = true
            text = string.getText(this@ScaleButtons.context)
        } else {
            isVisible = false
        }
    }

    /**
     * The same circle instance serves both states: checked layers the check icon over it, and
     * unchecked shows the bare circle. Buttons differ only by color.
     */
    fun styleButton(button: ToggleButton, color: Int) {
        val toggle12 = 12.toPixels(App.appContext).toInt()
        StateListDrawable().apply {
            // Animate
            setExitFadeDuration(200)


            val circle = GradientDrawable().apply {
                // Circle
                shape = GradientDrawable.OVAL
                // Button color
                setColor(color)

            }

            val selected = LayerDrawable(arrayOf(circle, InsetDrawable(ContextCompat.getDrawable(context, R.drawable.check_white_fa)!!, toggle12)))

            addState(intArrayOf(android.R.attr.state_checked), selected)

            // Unchecked state shows the same circle without the icon
            addState(intArrayOf(), circle)


        }.also {
            button.background = it
        }
    }


    fun setResponseChangeListener(listener : ResponseChangeListener) {
        this.listener = listener
    }

    fun setResponse(value: String?) {

        // Removing listeners first keeps the isChecked changes below from calling
        // ScaleButtonCheckedListener; attachListeners at the end restores them.
        buttonList.forEach { button ->
            button.setOnCheckedChangeListener(null)
        }

        if(value != null) {
            // Example: with values [a, b, c] and value b, the index is 1, so buttonList[1] is
            // checked and the other two are unchecked.
            val simpleButtonIndex = model.values.indexOfFirst { it == value }
            val selectedButton = buttonList[simpleButtonIndex]
            if(!selectedButton.isChecked) {
                selectedButton.isChecked = true
            }
            // The removal works on a copy, so buttonList keeps all its buttons for
            // attachListeners.
            buttonList.toMutableList().apply {
                removeAt(simpleButtonIndex)
            }.forEach { button ->
                if(button.isChecked) {
                    button.isChecked = false
                }

            }
        } else {
            // A null value clears every button, leaving no selection.
            buttonList.forEach { button ->
                if(button.isChecked) {
                    button.isChecked = false
                }
            }
        }
        attachListeners()
    }


    companion object {
        const val DEFAULT_POSITION = 0
    }
}
