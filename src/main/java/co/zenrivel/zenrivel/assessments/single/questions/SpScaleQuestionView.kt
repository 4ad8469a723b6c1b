/*
 * Wraps an inflated layout and forwards both the current response and the response-change callback
 * to its e view, which is cast to ScaleButtons on every call; if that view is not a ScaleButtons,
 * either call throws ClassCastException.
 */
package co.zenrivel.zenrivel.assessments.single.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.work.impl.model.v_2
import co.zenrivel.zenrivel.assessments.share.ScaleButtons

class SpScaleQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = v_2.p(LayoutInflater.from(context), this)

    fun setResponse(response: String?) {
        (binding.e as ScaleButtons).setResponse(response)
    }

    fun setResponseChangeListener(listener: (String) -> Unit) {
        (binding.e as ScaleButtons).setResponseChangeListener(listener)
    }
}
