/*
 * Renders one yes/no question page. When the view is created, it builds an MpYesNoQuestionModel
 * from the shared viewModel's question list at this page's index, fills the two toggle labels and
 * the optional text blocks, pre-checks the toggle that matches the stored answer, and gives both
 * toggles circular state backgrounds. Checked-change listeners are attached in
 * onViewStateRestored, which Android calls after onViewCreated. As a result, neither the
 * pre-selection nor restored toggle state is reported as a new answer. The binding is only usable
 * between onCreateView and onDestroyView.
 */
package co.zenrivel.zenrivel.assessments.multiple.questions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ToggleButton

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.toPixels
import co.zenrivel.zenrivel.utils.requireValue

import databinding.MpYesNoBinding

import app.assessment.questions.MpYesNoQuestionModel
import app.assessment.questions.YesNoCheckedListener

class MpYesNoQuestionFragment : AbstractMpQuestionFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding!! accesses below hold only
     * while the view exists.
     */
    var binding: MpYesNoBinding? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var model : MpYesNoQuestionModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MpYesNoBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference after super lets the destroyed view hierarchy be released while
        // the fragment itself stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pageIndexCompat both selects this page's question from the viewModel list and is passed
        // into the model.
        model = MpYesNoQuestionModel(viewModel.questions.requireValue()[pageIndexCompat], pageIndexCompat, viewModel)
        binding!!.run {

            val ctx = requireContext()

            (yesLabel as TextView).text = model.yesText.getText(ctx)
            (noLabel as TextView).text = model.noText.getText(ctx)

            // Pre-select the toggle matching the stored response, if any
            val question = model.question
            // The stored value's position among the response options picks the toggle; not found
            // gives -1, which takeIf turns into null. Example: with options [yes, no] and value
            // equal to the second option's value, the index is 1 and noToggle is checked; only
            // indices 0 and 1 check anything.
            val existingValue = question.item.responseSet.options
                .indexOfFirst { it.value == question.value }
                .takeIf { it >= 0 }
            when(existingValue) {
                0 -> (yesToggle as ToggleButton).isChecked = true
                1 -> (noToggle as ToggleButton).isChecked = true
            }

            // Each off color is the same RGB as its on color with an 0x80 alpha prefix in
            // #AARRGGBB form, so the unchecked circle is about half opaque.
            styleToggle(noToggle as ToggleButton, Color.parseColor("#ff6a53"), Color.parseColor("#80ff6a53"), R.drawable.close_white_fa)
            styleToggle(yesToggle as ToggleButton, Color.parseColor("#7ec34c"), Color.parseColor("#807ec34c"), R.drawable.check_white_fa)

            (framing as TextView).run {
                val stringComponent = model.framing
                // A null text part is hidden with GONE, so it takes no layout space; the same
                // pattern repeats for prompt, body and footer.
                if(stringComponent != null) {
                    visibility = View.VISIBLE
                    text = formatText(stringComponent)
                } else {
                    visibility = View.GONE
                }
            }

            (prompt as TextView).run {
                val stringComponent = model.prompt
                if(stringComponent != null) {
                    visibility = View.VISIBLE
                    text = formatText(stringComponent)
                } else {
                    visibility = View.GONE
                }
            }


            (body as TextView).run {
                val stringComponent = model.body
                if(stringComponent != null) {
                    visibility = View.VISIBLE
                    text = formatText(stringComponent)
                } else {
                    visibility = View.GONE
                }
            }

            (footer as TextView).run {
                val stringComponent = model.footer
                if(stringComponent != null) {
                    visibility = View.VISIBLE
                    text = formatText(stringComponent)
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Indices 0 and 1 match the option order used for pre-selection above, yes first and no
        // second.
        binding!!.apply {
            (yesToggle as ToggleButton).setOnCheckedChangeListener(YesNoCheckedListener(this@MpYesNoQuestionFragment, 0))
            (noToggle as ToggleButton).setOnCheckedChangeListener(YesNoCheckedListener(this@MpYesNoQuestionFragment, 1))
        }
    }

    /**
     * The icon is inset on every side by 12 passed through toPixels; getDrawable!! throws if the
     * resource cannot be loaded.
     */
    fun createInsetIcon(@DrawableRes iconRes : Int): InsetDrawable {
        val icon = ContextCompat.getDrawable(requireContext(), iconRes)!!
        val toggle12 = 12.toPixels(App.appContext).toInt()
        return InsetDrawable(icon, toggle12)
    }

    /**
     * StateListDrawable uses the first state set that matches. The empty set matches everything,
     * so it must be added after state_checked or the checked look would never show.
     */
    fun styleToggle(toggle: ToggleButton, onColor: Int, offColor: Int, @DrawableRes icon : Int) {

        StateListDrawable().apply {
            // Animate
            setExitFadeDuration(200)


            val selected = LayerDrawable(arrayOf(GradientDrawable().apply {
                // Circle
                shape = GradientDrawable.OVAL
                // Selected color
                setColor(onColor)

            }, createInsetIcon(icon )))

            addState(intArrayOf(android.R.attr.state_checked), selected)

            val default = LayerDrawable(arrayOf(GradientDrawable().apply {
                // Circle
                shape = GradientDrawable.OVAL
                // Unselected color
                setColor(offColor)

            }, createInsetIcon(icon)))

            addState(intArrayOf(), default)


        }.also {
            toggle.background = it
        }
    }
}
