/*
 * Turns one callback type into several fragment reactions, chosen by the integer kind fixed at
 * construction. Kind 0 turns a tapped Activity into an Open event on the view model's
 * refreshEvent. Kind 1 replaces the adapter's list, kind 2 sets the swipe-refresh spinner and kind
 * 3 toggles the adapter footer. Any other kind navigates to the activity screen for an Open event.
 * The param must have the type its kind casts to, or the cast throws.
 */
package co.zenrivel.zenrivel.activities

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.models.Activity
import co.zenrivel.zenrivel.models.ActivityKey

class ActivitiesFlowCallback(private val fragment: BaseActivitiesMvvmFlowFragment<*, *>, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val activity = param as Activity
                (fragment.model as BaseActivitiesMvvmFlowViewModel).refreshEvent.value =
                    ActivitiesAction.Open(activity.getSelfUrl())
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = param as List<Activity>
                val adapter = fragment.adapter
                // Clear-then-addAll leaves the adapter holding exactly the emitted list, in its
                // order, rather than appending to what it showed before.
                adapter.activities.clear()
                adapter.activities.addAll(list)
                adapter.refreshList()
            }

            2 -> {
                fragment.activitiesSwipeToRefresh.isRefreshing = param as Boolean
            }

            3 -> {
                val adapter = fragment.adapter
                adapter.hasFooter = param as Boolean
                adapter.refreshList()
            }

            else -> {
                val event = param as ActivitiesAction.Open
                val navController = fragment.findNavController()
                // The url travels as an ActivityKey under the ACTIVITY_KEY argument name, so the
                // destination reads it from its arguments under that same key.
                val bundle = bundleOf("ACTIVITY_KEY" to ActivityKey(event.activityUrl))
                navController.navigate(
                    R.id.action_global_activityFragment,
                    bundle,
                    navOptions { androidx.compose.material3.UiHelpers.applyNavAnimations(this) }
                )
            }
        }
    }
}
