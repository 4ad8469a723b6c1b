package listeners

import android.widget.SeekBar
import app.assessment.AssessmentQuestion
import co.zenrivel.zenrivel.assessments.single.questions.SpSliderQuestionView

/**
 * A slider question's seek bar: when the user lets go, the option at the slider's step (one option
 * per 10 of progress) is reported as the response.
 */
class SliderChangeListener(
    private val view: SpSliderQuestionView,
    private val question: AssessmentQuestion,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val options = question.item.responseSet.options
        val option = options.getOrNull(seekBar.progress / 10) ?: options.lastOrNull() ?: return
        view.responseChangeListener?.invoke(option.value)
    }
}
