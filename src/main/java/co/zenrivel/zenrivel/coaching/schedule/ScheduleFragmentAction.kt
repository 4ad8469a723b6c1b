/*
 * A no-argument callback tied to a fragment. Action 0 calls the view model's
 * sessionScheduleController.onScheduleClicked. Any other value pops back to home, or finishes the
 * activity.
 */
package co.zenrivel.zenrivel.coaching.schedule

import androidx.navigation.fragment.findNavController
import co.zenrivel.zenrivel.utils.popToHomeOrFinish

class ScheduleFragmentAction(
    private val fragment: ScheduleListFragment,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> (fragment.model as ScheduleListViewModel).sessionScheduleController.onScheduleClicked()
            else -> fragment.findNavController().popToHomeOrFinish(fragment.requireActivity())
        }
    }

}
