/*
 * Shows a single-choice question as a radio group built at runtime from the question's options.
 * onCreateView binds five child views and fails fast on the first missing one. onViewCreated wraps
 * the current question in MpRadioQuestionModel, adds one RadioButton per option, checks the stored
 * answer, and only then attaches OptionCheckListener to each button. Framing, prompt, body and
 * footer are shown or hidden depending on whether they are null.
 */
package co.zenrivel.zenrivel.assessments.multiple.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.camera.camera2.internal.a0_2
import app.lambda.ValueMapper
import app.assessment.questions.MpRadioQuestionModel
import app.assessment.questions.OptionCheckListener
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.utils.requireValue
import com.google.android.gms.internal.mlkit_vision_common.J2_2

class MpRadioQuestionFragment : AbstractMpQuestionFragment() {
    /**
     * Holds the views between onCreateView and onDestroyView.
     */
    var binding: a0_2? = null

    /**
     * missingId is updated before each lookup, so the exception reports the first view that could
     * not be found.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(2131558614, group, false)
        var missingId = 2131363285
        val framing = J2_2.a(2131363285, view) as TextView?
        if (framing != null) {
            missingId = 2131363288
            val body = J2_2.a(2131363288, view) as TextView?
            if (body != null) {
                missingId = 2131363289
                val radioGroup = J2_2.a(2131363289, view) as RadioGroup?
                if (radioGroup != null) {
                    missingId = 2131363290
                    val footer = J2_2.a(2131363290, view) as TextView?
                    if (footer != null) {
                        missingId = 2131363291
                        val prompt = J2_2.a(2131363291, view) as TextView?
                        if (prompt != null) {
                            val root = view as NestedScrollView
                            binding = a0_2(root, framing, body, radioGroup, footer, prompt, 7)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireValue and the list index both throw if the question list is unset or
        // pageIndexCompat is out of range.
        val data = MpRadioQuestionModel(
            viewModel.questions.requireValue()[pageIndexCompat],
            pageIndexCompat,
            viewModel
        )

        val inflater = LayoutInflater.from(requireContext())
        // Each button is inflated against the group so that it gets the group's layout params, but
        // it is not attached there. It is then added once, explicitly, spanning the full width.
        for (i in data.options) {
            val radioButton = inflater.inflate(
                R.layout.v_radio_button,
                binding!!.f as RadioGroup,
                false
            ) as RadioButton
            radioButton.text = i
            (binding!!.f as RadioGroup).addView(
                radioButton,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }

        // Position of the option matching the stored answer, if any
        val question = data.question
        // For option values [0, 1, 2] and a stored value of 2 this gives 2, so the third button is
        // checked. No match gives -1, which becomes null, and nothing is checked.
        val selectedIndex = question.item.responseSet.options
            .indexOfFirst { it.value == question.value }
            .takeIf { it >= 0 }
        // Indexing the group's children assumes they are exactly the buttons added above, in
        // option order. Checking before the listeners are attached keeps this restore from
        // reaching OptionCheckListener.
        if (selectedIndex != null) {
            ((binding!!.f as RadioGroup).children.map(ValueMapper(9)).toList()[selectedIndex] as RadioButton)
                .isChecked = true
        }

        (binding!!.f as RadioGroup).children.map(ValueMapper(10)).forEachIndexed { index, radioButton ->
            (radioButton as RadioButton).setOnCheckedChangeListener(OptionCheckListener(data, index))
        }

        val framing = data.framing
        if (framing != null) {
            (binding!!.d as TextView).visibility = View.VISIBLE
            (binding!!.d as TextView).text = formatText(framing)
        } else {
            (binding!!.d as TextView).visibility = View.GONE
        }

        val prompt = data.prompt
        if (prompt != null) {
            (binding!!.h as TextView).visibility = View.VISIBLE
            (binding!!.h as TextView).text = formatText(prompt)
        } else {
            (binding!!.h as TextView).visibility = View.GONE
        }

        val body = data.body
        if (body != null) {
            (binding!!.e as TextView).visibility = View.VISIBLE
            (binding!!.e as TextView).text = formatText(body)
        } else {
            (binding!!.e as TextView).visibility = View.GONE
        }

        val footer = data.footer
        if (footer != null) {
            (binding!!.g as TextView).visibility = View.VISIBLE
            (binding!!.g as TextView).text = formatText(footer)
            // The footer is the last step, so returning early here only skips the hiding branch.
            return
        }
        (binding!!.g as TextView).visibility = View.GONE
    }
}
