/*
 * Routes one click to a PlanSectionViewHolder by a fixed action code. 0 folds or unfolds a
 * section, 1 calls the schedule callback and 2 the block-time callback, and any other value calls
 * the dismiss callback.
 */
package co.zenrivel.zenrivel.manage.plans.plan

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

class PlanClickListener2 internal constructor(
    private val holder: PlanSectionViewHolder,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> toggleCompleteSection()
            1 -> holder.scheduleSessionClicked.invoke()
            2 -> holder.blockTimeClicked.invoke()
            else -> holder.blockTimeDismissClicked.invoke()
        }
    }

    private fun toggleCompleteSection() {
        val container = holder.binding.label as LinearLayout

        // Rotation is absolute, so taps alternate the action image between 90 degrees when hidden
        // and 270 when shown.
        if (container.visibility == View.VISIBLE) {
            container.visibility = View.GONE

            (holder.binding.actionImage as ImageButton).animate().rotation(90F).start()
        } else {
            container.visibility = View.VISIBLE

            (holder.binding.actionImage as ImageButton).animate().rotation(270F).start()
        }
    }
}
