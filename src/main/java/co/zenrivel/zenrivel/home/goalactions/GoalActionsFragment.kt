/*
 * Shows the in-progress goal actions in one of two modes, chosen by a fragment argument: an
 * embedded short list with a see-all row, or a full-screen list with a toolbar and an add button.
 * onCreateView inflates the binding and sets up the view model before onViewCreated wires the
 * controls, the adapter and the LiveData observers. After that, the view model's state drives the
 * adapter's list, its menu items and which controls are visible. Adding and editing both open
 * EditGoalActionBottomSheet, where a null action means create. Closing the sheet collapses any
 * expanded row.
 */
package co.zenrivel.zenrivel.home.goalactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.binding.FragmentGoalActionsBinding
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.models.GoalAction
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.popup.BetterPopupMenu.PopupMenuItem
import app.insights.popup.PopupMenuBalloon
import views.ViewUtils2

class GoalActionsFragment : LoadingFragment<FragmentGoalActionsBinding, GoalActionsViewModel>() {

    /**
     * A page name is reported only in full screen. The embedded list reports none.
     */
    override val pageName: PageName?
        get() = if (isInFullScreen) {
            PageName.GOAL_ACTIONS_ALL_INCOMPLETED
        } else {
            null
        }

    /**
     * Read from the arguments on each access. A missing key reads as false, so the fragment falls
     * back to the embedded mode.
     */
    private val isInFullScreen: Boolean
        get() = getArgumentsOrEmpty().getBoolean(ARGS_KEY_IS_IN_FULL_SCREEN)

    /**
     * The view model gets the same flag, which sets its item cap and its first fullScreenState
     * value.
     */
    override fun createModel() = GoalActionsViewModel(isInFullScreen)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentGoalActionsBinding.inflate(inflater, container, false)
        // Stored for onViewCreated and updateFullScreen, both of which unwrap it with !!.
        this.binding = binding
        initializeViewModel<GoalActionsViewModel>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle and handed to the adapter for the row menus.
        val popupMenu = PopupMenuBalloon(requireActivity(), viewLifecycleOwner)

        binding!!.apply {
            toolbar.configureDefaults(
                activity = getBaseActivity(),
                showHomeAsUp = true,
                onNavigationClick = {
                    this@GoalActionsFragment
                        .activity
                        ?.supportFragmentManager
                        ?.popBackStack()
                }
            )

            // model.currentUser is read when the button is tapped, not when the listener is set.
            addButton.setOnClickListener { onAddNewGoalActionClick(model.currentUser) }
            // The embedded list's "see all" opens the full list, as its see-all row does.
            goalActionsGoalsSeeAll.setOnClickListener { GoalActionsFragmentCallback(this@GoalActionsFragment, 1)() }

            // Fades the loading group out, then marks it GONE so it no longer takes layout space.
            ViewUtils2.fade(loadingGroup, false) { onFadeOutAnimationEnded(loadingGroup) }

            ViewUtils2.fade(emptyGroup, false) {
                emptyGroup.visibility = View.GONE
            }

            // Row clicks toggle expansion through the model. Menu choices reach
            // onGoalActionMenuItemSelected, and the see-all callback is the same one the button
            // uses.
            val adapter = GoalActionsAdapter(
                popupMenu,
                this@GoalActionsFragment::goalActionDetailsClick,
                GoalActionsMenuHandler(this@GoalActionsFragment, 0),
                this@GoalActionsFragment::onGoalActionMenuItemSelected,
                GoalActionsFragmentCallback(this@GoalActionsFragment, 1)
            )
            recyclerView.adapter = adapter

            // Shows or hides the mode-specific controls whenever the model republishes the flag.
            model.fullScreenState.observe(viewLifecycleOwner, Observer { updateFullScreen(it) })

            model.loading.observe(viewLifecycleOwner, Observer { loading ->
                progressBar.isVisible = loading
            })

            model.goalActionItems.observe(viewLifecycleOwner, Observer {
                // Each new list from the model, such as after a load, delete or toggle, is handed
                // to the adapter whole.
                adapter.submitList(it)
            })

            model.menuItems.observe(viewLifecycleOwner, Observer {
                // The menu entries come from the model, which sets Edit and Delete.
                adapter.items = it
            })

            model.errorEvent.observe(viewLifecycleOwner, Observer {
                // Each error event is passed to GoalActionsFragmentHandler.
                GoalActionsFragmentHandler(this@GoalActionsFragment, 2).invoke(it)
            })
        }
    }

    private fun updateFullScreen(isFullScreen: Boolean) {
        binding!!.apply {
            // The add button and the toolbar show only in full screen. The see-all group shows
            // only in the embedded list.
            addButton.isVisible = isFullScreen
            goalActionsToolbarGroup.isVisible = isFullScreen

            seeAllGroup.isVisible = !isFullScreen
        }
    }

    private fun onFadeOutAnimationEnded(loadingGroup: View) {
        loadingGroup.visibility = View.GONE
    }

    private fun goalActionDetailsClick(goalActionItem: GoalActionDetailsItem) {
        model.toggleExpanded(goalActionItem)
    }

    private fun onGoalActionMenuItemSelected(
        goalActionItem: GoalActionDetailsItem,
        menuItem: PopupMenuItem
    ) {
        // Only Edit and Delete act. Any other menu entry is ignored.
        when (menuItem) {
            PopupMenuItem.Edit -> {
                showEditGoalActionSheet(goalActionItem.goalAction, model.currentUser)
            }
            PopupMenuItem.Delete -> {
                // The model deletes the action through the repository, then drops its row.
                model.delete(goalActionItem.goalAction)
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun onAddNewGoalActionClick(currentUser: User) {
        // Without a goal action the sheet creates a new one
        showEditGoalActionSheet(null, currentUser)
    }

    /**
     * The sheet reads the action and the user from these argument keys. A null action makes it
     * create a new one.
     */
    fun showEditGoalActionSheet(goalAction: GoalAction?, currentUser: User) {
        val sheet = EditGoalActionBottomSheet()
        sheet.arguments = Bundle().apply {
            putSerializable("ARGS_KEY_GOAL_ACTION", goalAction)
            putSerializable("ARGS_KEY_USER", currentUser)
        }
        // Passing null collapses whichever row is expanded, without expanding another.
        sheet.onDismissed = { model.toggleExpanded(null) }
        // The fixed tag identifies the sheet in the parent fragment manager.
        sheet.show(parentFragmentManager, GOAL_ACTION_BOTTOM_SHEET_TAG)
    }

    companion object {
        private const val ARGS_KEY_IS_IN_FULL_SCREEN = "IS_IN_FULL_SCREEN"

        private const val GOAL_ACTION_BOTTOM_SHEET_TAG = "GOAL_ACTION_BOTTOM_SHEET_TAG"
    }
}
