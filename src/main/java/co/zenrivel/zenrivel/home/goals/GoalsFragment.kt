/*
 * Hosts a horizontal RecyclerView of goals that snaps to the item nearest its center.
 * onViewCreated creates the two popup presenters, wires the tooltip button and text, and attaches
 * the adapter, layout manager, snap helper and scroll listener. It then observes the view model's
 * menu items, goal items and events. showEditGoalSheet opens EditGoalBottomSheet with the goal,
 * which may be null, in its arguments.
 */
package co.zenrivel.zenrivel.home.goals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import co.zenrivel.zenrivel.models.Goal
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import app.ui.binding.GoalsFragmentBinding
import app.insights.popup.BalloonPresenter
import app.insights.popup.PopupMenuBalloon

class GoalsFragment : LoadingFragment<GoalsFragmentBinding, GoalsViewModel>() {

    /**
     * Both popup fields are lateinit and set only in onViewCreated, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var betterPopupMenu: PopupMenuBalloon
    var goals: List<GoalItem> = emptyList()
    internal lateinit var popupMenu: BalloonPresenter

    override fun createModel() = GoalsViewModel()

    val refreshIntervalMs: Int = 4000

    /**
     * The sheet uses childFragmentManager, which ties it to this fragment, and gets
     * GoalsFragmentActions with the int 4 as its view model factory.
     */
    fun showEditGoalSheet(goal: Goal?) {
        val sheet = EditGoalBottomSheet()
        sheet.arguments = Bundle().apply { putSerializable("ARGS_KEY", goal) }
        sheet.viewModelFactory = GoalsFragmentActions(this, 4)
        sheet.show(childFragmentManager, "GOAL_BOTTOM_SHEET_TAG")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = GoalsFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        initializeViewModel<GoalsViewModel>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        popupMenu = BalloonPresenter(requireActivity(), viewLifecycleOwner)
        betterPopupMenu = PopupMenuBalloon(requireActivity(), viewLifecycleOwner)

        binding!!.button.setOnClickListener(
            GoalsTooltipClickListener(this, 0)
        )
        binding!!.textView.setOnClickListener(
            GoalsTooltipClickListener(
                this,
                1
            )
        )

        val clickListener = GoalMenuClickListener(this, 2)
        val adapter = GoalsAdapter(betterPopupMenu, clickListener)

        // Passing false for reverseLayout keeps the items in normal order instead of reversed.
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding!!.goalsRecyclerView.adapter = adapter
        binding!!.goalsRecyclerView.layoutManager = manager
        val snapHelper: SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding!!.goalsRecyclerView)
        // The scroll listener gets the same manager that was set on the RecyclerView.
        binding!!.goalsRecyclerView.addOnScrollListener(GoalsScrollListener(this, manager))

        // A new GoalsResultHandler or GoalsListFunction is built on each emission, so nothing in
        // them carries over from one update to the next.
        model.menuItems.observe(viewLifecycleOwner) { GoalsResultHandler(adapter, 4).invoke(it) }
        model.goalItems.observe(viewLifecycleOwner) { GoalsListFunction(2, this, adapter).invoke(it) }
        // Events go to GoalsResultHandler, which receives this fragment along with each event.
        model.events.observe(viewLifecycleOwner) { event -> GoalsResultHandler(this, 5).invoke(event) }
    }
}
