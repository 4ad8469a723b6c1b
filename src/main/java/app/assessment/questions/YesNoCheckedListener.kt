package app.assessment.questions

import android.widget.CompoundButton
import android.widget.ToggleButton
import co.zenrivel.zenrivel.assessments.multiple.questions.MpYesNoQuestionFragment

/**
 * A toggle of a yes/no page: [option] 0 is yes and 1 is no. Checking it unchecks the other toggle
 * and answers the question with that option's value; unchecking it clears the answer.
 */
class YesNoCheckedListener(
    private val fragment: MpYesNoQuestionFragment,
    private val option: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val model = fragment.model
        val binding = fragment.binding!!
        if (isChecked) {
            val other: ToggleButton = if (option == 0) binding.noToggle else binding.yesToggle
            other.isChecked = false
            model.assessmentModel.answer(model.questionNumber, model.question.item.responseSet.options[option].value)
        } else if (!binding.yesToggle.isChecked && !binding.noToggle.isChecked) {
            model.assessmentModel.answer(model.questionNumber, null)
        }
    }
}
