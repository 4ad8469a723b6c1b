/*
 * A LinearLayout that inflates CalendarFragmentBinding into itself when constructed and exposes
 * that binding, with no behaviour of its own.
 */
package co.zenrivel.zenrivel.assessments.micro.questions

import app.ui.binding.CalendarFragmentBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

class NpsQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    val binding = CalendarFragmentBinding.inflate(LayoutInflater.from(context), this)
}
