/*
 * Dispatches GoalActionsFragment callbacks chosen by index: 0 switches to the toolbar layout, 1
 * drives the progress bar, 2 acts on GoalActionsItem events, 3 starts adding an action, 4
 * navigates away, and any other index toggles an item's expansion. Index 3 posts an AddAction to
 * the view model's errorEvent, and AddAction is one of the types index 2 handles. Every branch
 * reads the fragment's binding or context, so it must run while the fragment's view exists.
 */
package co.zenrivel.zenrivel.home.goalactions

import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentGoalActionsBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.navOptions
import androidx.work.impl.model.f_2
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ui.dialogs.GenericDialogBottomSheet
import com.google.android.gms.internal.mlkit_vision_common.i2

class GoalActionsFragmentHandler(val target:GoalActionsFragment, val index:Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when(index) {
      0 -> {
        val showToolbar = p1 as Boolean
        // Only true changes anything; false leaves the views as they are.
        if(showToolbar) {
          val binding = target.binding as FragmentGoalActionsBinding
          binding.goalActionsToolbarGroup.isVisible = showToolbar
          // isInvisible hides the see-all button but keeps its space in the layout.
          binding.goalActionsGoalsSeeAll.isInvisible = showToolbar
          binding.goalActionsHeaderGroup.isVisible = !showToolbar

          // Pin the bottom of the content to the bottom of the parent
          val constraintSet = ConstraintSet()
          // Cloning copies the layout's current constraints, so applyTo changes only the content's
          // bottom edge and keeps the rest.
          constraintSet.clone(binding.root as ConstraintLayout)
          constraintSet.connect(
            R.id.goal_actions_content,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
          )
          constraintSet.applyTo(binding.root as ConstraintLayout)

          // The grid_2 dimension is converted to pixels and applied as top and bottom padding,
          // with zero on the sides.
          val padding = target.requireContext().resources.getDimensionPixelSize(R.dimen.grid_2)
          binding.content.setPadding(0, padding, 0, padding)
        }
      }

      1 -> {
        // True hides the progress bar and frees its space; false shows it.
        val it = p1 as Boolean
        (target.binding as FragmentGoalActionsBinding).progressBar.isGone = it
      }

      2 -> {
        val it = p1 as GoalActionsItem
        when(it) {
          is DataHolder -> {
            // Show the completion error message
            val view = target.requireView()
            val message = target.getString(R.string.frag_goal_action_completion_error)
            i2.I(target, view, message, null, null, 0)
          }
          is ConfirmDeleteGoalAction -> {
            val goalAction = it.goalAction
            val factory = GenericDialogBottomSheet.FACTORY
            val ctx = target.requireContext()
            val builder =
              f_2.k(
                factory,
                ctx,
                R.string.action_menu_delete_goal_action,
                R.string.action_menu_delete_goal_action_description,
                2132017478,
                null,
                232
              )
            // Events from the delete confirmation sheet go to GoalActionUpdateCallback with this
            // goal action and index 2.
            builder.eventSink = GoalActionUpdateCallback(target, goalAction, 2)
            builder.sessionDetails = null
            builder.show(target.parentFragmentManager, "GENERIC_DIALOG_BOTTOM_SHEET")
          }
          is EditAction -> {
            target.showEditGoalActionSheet(it.goalAction, it.currentUser)
          }
          is AddAction -> {
            // Adding reuses the edit sheet, passing null in place of a goal action.
            target.showEditGoalActionSheet(null, it.currentUser)
          }
        }
      }

      3 -> {
        val vm: GoalActionsViewModel = target.model
        vm.toggleExpanded(null)
        // Throws NullPointerException if no current user has been loaded yet.
        val user = vm.currentUser!!
        val event = AddAction(user)
        vm.errorEvent.value = event
      }

      4 -> {
        val navController = target.findNavController()
        // The navigation animations are set through applyNavAnimations inside the navOptions
        // builder.
        val options =
          navOptions {
            androidx.compose.material3.UiHelpers.applyNavAnimations(this)
          }
        navController.navigate(R.id.betteruperPageFragment, null, options)
      }

      else -> {
        // Throws if p1 is null or not a GoalActionDetailsItem.
        val item = p1.let { it as GoalActionDetailsItem }
        val vm: GoalActionsViewModel = target.model
        vm.toggleExpanded(item)
      }
    }
  }
}
