/*
 * Handles the edit sheet's buttons by type: 0 emits DateRequested with the current due date, and
 * any other value saves the field's text.
 */
package co.zenrivel.zenrivel.home.goals

import android.view.View
import app.ui.binding.GoalEditBinding

class EditGoalClickListener(private val view: EditGoalBottomSheet, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Due date event
        when (type) {
            0 -> (view.model as EditGoalViewModel).run {
                events.value = DateRequested(dueDate)
            }
            else -> (view.model as EditGoalViewModel).run {
                val text = (view.binding!! as GoalEditBinding).goalEditText.text.toString()
                saveGoal(text)
                (view.binding!! as GoalEditBinding).goalEditText.clearFocus()
            }
        }
    }
}
