package scale

import android.widget.CompoundButton
import co.zenrivel.zenrivel.assessments.share.ScaleButtons

/**
 * Kind 0: a scale toggle checked by the user selects its [value] alone in [buttons] and reports it
 * to the row's response listener.
 */
class ScaleButtonCheckedListener(
    private val kind: Int,
    private val value: String,
    private val buttons: ScaleButtons,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            buttons.setResponse(value)
            buttons.listener?.invoke(value)
        }
    }
}
