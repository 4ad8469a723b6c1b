/*
 * Shows completed goals and actions as a LoadingFragment backed by GoalsActionsCompletedViewModel.
 * onCreateView inflates the binding and creates the view model; onViewCreated then sets up the
 * toolbar, a GoalsListAdapter wired to a click handler, and observers that pass view model updates
 * to the adapter and handler. A tap goes to GoalsActionsCompletedClickHandler, which rewrites the
 * model's completedGoals, and the observer on that list passes the new list back to the adapter.
 */
package co.zenrivel.zenrivel.home.goals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getBaseActivity
import databinding.GoalsActionsCompletedBinding
import app.insights.popup.PopupMenuBalloon

class GoalsActionsCompletedFragment :
    LoadingFragment<GoalsActionsCompletedBinding, GoalsActionsCompletedViewModel>() {

    override fun createModel() = GoalsActionsCompletedViewModel()
    override val pageName: PageName? get() = PageName.GOALS_AND_ACTIONS_COMPLETED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = GoalsActionsCompletedBinding.inflate(inflater, container, false)
        this.binding = binding
        // The binding is stored before the view model is initialized; onViewCreated reads both
        // through binding!! and model, so this order must run first.
        initializeViewModel<GoalsActionsCompletedViewModel>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val popupMenu = PopupMenuBalloon(requireActivity(), viewLifecycleOwner)

        binding!!.toolbar.configureDefaults(getBaseActivity(), true, false, null, GoalsFragmentActions(this, 2))

        /* Set dependency on ClickListener for the Recycle View Adapter */
        val clickListener = GoalMenuClickListener(this, 0)
        val clickHandler = GoalsActionsCompletedClickHandler(this)
        // The fourth callback takes two arguments and ignores them.
        val adapter = GoalsListAdapter(
            popupMenu,
            clickListener,
            clickHandler::onGoalActionTapped,
            { _, _ -> }, // no-op callback
            GoalMenuClickListener(this, 1)
        )

        binding!!.recyclerView.adapter = adapter

        model.menuItems.observe(viewLifecycleOwner, adapter::applyUpdatesToMenu)
        model.completedGoals.observe(viewLifecycleOwner, adapter::update)
        model.tooltipVisibility.observe(viewLifecycleOwner, clickHandler::onEditItem)
    }
}
