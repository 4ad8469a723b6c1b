/*
 * Packs three fragment actions into one function object, picked by the `kind` value given at
 * construction. Kind 0 goes back, kind 1 opens the full-screen list of all goal actions, and any
 * other value schedules a focus-and-scroll on the fragment's list.
 */
package co.zenrivel.zenrivel.home.goalactions

import android.os.Bundle
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentGoalActionsBinding

class GoalActionsFragmentCallback(
    private val fragment: GoalActionsFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            1 -> {
                val navController = fragment.findNavController()
                val bundle = Bundle().apply {
                    this.putBoolean("IS_IN_FULL_SCREEN", true)
                }
                // The shared options, except that single-top launching is always off here.
                val options = navOptions {
                    androidx.compose.material3.UiHelpers.applyNavAnimations(this)
                    launchSingleTop = false
                }
                navController.navigate(R.id.to_all_goal_actions, bundle, options)
            }
            else -> (fragment.binding!! as FragmentGoalActionsBinding).recyclerView.postDelayed(
                FocusAndScrollRunnable(
                    fragment,
                    1
                ), 250
            )
        }
    }
}
