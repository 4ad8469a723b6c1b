/*
 * A LinearLayout that inflates its layout into itself when constructed and passes answers on to a
 * ScaleButtons view.
 */
package co.zenrivel.zenrivel.assessments.micro.questions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.work.impl.model.v_2

import co.zenrivel.zenrivel.assessments.share.ScaleButtons

class MicroScaleQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    val binding = v_2.p(LayoutInflater.from(context), this)

    /**
     * Casts binding.e to ScaleButtons, which throws ClassCastException if it is any other type.
     */
    fun setResponse(answer: String) {
        (binding.e as ScaleButtons).setResponse(answer)
    }

}
