/*
 * Shows one assessment question as a slider: bindQuestion fills the prompt, footer and end labels,
 * attaches a SliderChangeListener built from this view and the question, and then moves the thumb
 * to the stored answer. setResponse reads questionData, so it works only after bindQuestion has
 * set it.
 */
package co.zenrivel.zenrivel.assessments.single.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.camera2.internal.a0_2
import app.assessment.AssessmentQuestion
import listeners.SliderChangeListener
import views.setTextOrGone

class SpSliderQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = a0_2.t(LayoutInflater.from(context), this)

    var responseChangeListener: ((String) -> Unit)? = null
        private set

    lateinit var questionData: AssessmentQuestion

    fun bindQuestion(question: AssessmentQuestion) {
        questionData = question
        // The end labels read options 0 and 10, so a response set with fewer than eleven options
        // throws IndexOutOfBoundsException here.
        with(binding) {
            setTextOrGone(f as TextView, question.item.prompt)
            (h as TextView).text = question.item.responseSet.options[0].label
            (d as TextView).text = question.item.responseSet.options[10].label
            (g as SeekBar).setOnSeekBarChangeListener(SliderChangeListener(this@SpSliderQuestionView, question))
            setTextOrGone(e as TextView, question.item.footer)
        }

        setResponse(question.value)
    }

    private fun setResponse(response: String?) {
        if (response != null) {
            with(binding) {
                val index = questionData.item.responseSet.options.indexOfFirst {
                    it.value == response
                }
                // The first ten options map to steps of 10, anything else to the maximum
                (g as SeekBar).progress = if (index in 0..9) index * 10 else 100
            }
        } else {
            with(binding) {
                (g as SeekBar).progress = INITIAL_PROGRESS
            }
        }
    }

    fun setResponseChangeListener(listener: (String) -> Unit) {
        responseChangeListener = listener
    }

    companion object {
        const val INITIAL_PROGRESS = 0
    }
}
