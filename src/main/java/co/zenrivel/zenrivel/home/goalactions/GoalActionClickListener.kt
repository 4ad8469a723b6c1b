/*
 * Handles clicks on the edit sheet and the goal actions list. Each kind casts the host Fragment to
 * the screen it expects, so using a kind with the wrong host throws.
 */
package co.zenrivel.zenrivel.home.goalactions

import android.view.View
import androidx.fragment.app.Fragment

/** Click listeners of the goal action screens; [kind] selects which one. */
class GoalActionClickListener(private val host: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                val viewModel = (host as EditGoalActionBottomSheet).model
                // Posts an event with the current date, which the sheet's event callback turns
                // into a date picker.
                viewModel.dateSelectorEvents.value = PermissionFactories(viewModel.completeBy)
            }
            1 -> {
                val sheet = host as EditGoalActionBottomSheet
                sheet.binding!!.let { binding ->
                    val title = binding.actionNameText.text.toString()
                    val description = binding.descriptionText.text.toString()
                    // Text is trimmed before saving, which matches the trimmed counts used for
                    // validation.
                    sheet.model.createOrUpdateGoalAction(title.trim(), description.trim())
                    binding.actionNameText.clearFocus()
                }
            }
            else -> {
                val vm = ((host as GoalActionsFragment).model as GoalActionsViewModel)
                vm.toggleExpanded(null)
                vm.errorEvent.value = AddAction(vm.currentUser)
            }
        }
    }
}
