/*
 * Shows a refreshable list of coaching plans whose content and analytics page name depend on the
 * CoachingPlanArgs mode stored in the fragment arguments. The companion factory writes those
 * arguments, and onCreate, createModel and pageName each read them back, branching on SDK level
 * between BundleArgsExtractor and the serializable getter. onCreate builds the adapter, and
 * onCreateView inflates the binding and obtains the view model. onViewCreated then attaches the
 * adapter, an empty view and a refresh listener, and observes loading, error, page state, plan and
 * navigation data from the model.
 */
package co.zenrivel.zenrivel.coaching.plan

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.activities.rating.FunctionObserverAdapter
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.assessments.micro.MicroAssessmentViewModelFactory
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import app.ui.binding.RefreshableListBinding

class CoachingPlanFragment : LoadingFragment<RefreshableListBinding, CoachingPlanViewModel>() {

    /**
     * Assigned in onCreate, which runs once per fragment instance, so the same adapter is
     * reattached to each new list that onViewCreated receives.
     */
    lateinit var adapter: CoachingPlanAdapter
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments hold no CoachingPlanArgs, the !! below throws NullPointerException;
        // create stores them under the key the pre-Tiramisu branch reads.
        val args = getArgumentsOrEmpty()
        val coachingPlanArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getCoachingPlanArgs(args) as co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs?
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable("ARGS_KEY") as? co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs
        }
        // Only SCHEDULING_ONE_ON_ONE sets this flag, so every other mode passes false to the
        // adapter.
        val isOneOnOneScheduling =
            coachingPlanArgs!!.mode == co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs.Mode.SCHEDULING_ONE_ON_ONE

        // The adapter receives two CoachingPlanActionHandler instances that differ only in their
        // integer argument, plus a refresh action; each one holds this fragment.
        adapter = CoachingPlanAdapter(
            isOneOnOneScheduling,
            CoachingPlanActionHandler(this, 1),
            CoachingPlanRefreshAction(this, 1),
            CoachingPlanActionHandler(this, 2)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RefreshableListBinding.inflate(inflater, container, false)

        // Stored before returning because onViewCreated and createNoCoachingEmptyView dereference
        // binding with !!.
        this.binding = binding

        // Keyed to this fragment, so the provider returns the instance already held in the
        // fragment's ViewModelStore if there is one, and otherwise one made by the factory.
        model = ViewModelProvider(
            this,
            MicroAssessmentViewModelFactory(this, 3)
        )[CoachingPlanViewModel::class.java]

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.list.adapter = adapter
        // The also block assigns the manager to the list while keeping a reference in
        // linearLayoutManager.
        linearLayoutManager = LinearLayoutManager(requireContext()).also {
            binding!!.list.layoutManager = it
        }
        // This relies on binding already being set, because the empty view is inflated against
        // binding.list.
        binding!!.list.setEmptyView(createNoCoachingEmptyView())
        binding!!.refreshLayout.setOnRefreshListener(CoachingPlanRefreshListener(this))
        // Every observer is bound to viewLifecycleOwner, so each view creation registers a fresh
        // set and none outlive the view; each FunctionObserverAdapter wraps its handler with the
        // same argument 5.
        model.isLoading.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(CoachingPlanActionHandler(this, 3), 5)
        )
        model.errorMessage.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(CoachingPlanActionHandler(this, 4), 5)
        )
        model.pageState.observe(
            viewLifecycleOwner,
            CoachingPlanChangeObserver(this)
        )
        model.plans.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(CoachingPlanActionHandler(this, 5), 5)
        )
        model.navigationEvents.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(CoachingPlanActionHandler(this, 0), 5)
        )
    }

    /**
     * Repeats the argument lookup from onCreate and throws NullPointerException through !! when no
     * CoachingPlanArgs are present.
     */
    override fun createModel(): LifecycleViewModel {
        val args = getArgumentsOrEmpty()
        val coachingPlanArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getCoachingPlanArgs(args) as co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs?
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable("ARGS_KEY") as? co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs
        }
        return CoachingPlanViewModel(coachingPlanArgs!!)
    }

    override val pageName: PageName
        get() {
        val args = getArgumentsOrEmpty()
        val coachingPlanArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BundleArgsExtractor.getCoachingPlanArgs(args) as co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs?
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable("ARGS_KEY") as? co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs
        }
        // For example, ONLY_GROUP_COACHING yields GROUP_COACHING_OPTIONS, while ALL, OnDemand,
        // SpecialistVertical and Care all report COACHING_TYPE_LIST.
        return when (coachingPlanArgs!!.mode) {
            co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs.Mode.ALL -> PageName.COACHING_TYPE_LIST
            co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs.Mode.SCHEDULING_ONE_ON_ONE -> PageName.SCHEDULING_OPTIONS
            co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs.Mode.ONLY_GROUP_COACHING -> PageName.GROUP_COACHING_OPTIONS
            co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs.Mode.ONLY_ONE_ON_ONE -> PageName.PERSONAL_COACHING_OPTIONS
            co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs.Mode.OnDemand,
            co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs.Mode.SpecialistVertical,
            co.zenrivel.zenrivel.coaching.plan.CoachingPlanArgs.Mode.Care -> PageName.COACHING_TYPE_LIST
        }
    }

    /**
     * A missing button or image throws NullPointerException naming the resource, and a root that
     * is not a LinearLayout throws ClassCastException.
     */
    private fun createNoCoachingEmptyView(): View {
        // Passing the list as parent with attachToRoot false gives the root layout params from the
        // list without adding it to the list.
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_with_button, binding!!.list, false)
        val ctaButton: RoundedButton? = emptyView.findViewById(R.id.ctaButton)
        if (ctaButton == null) {
            throw NullPointerException(
                "Missing required view with ID: " + emptyView.resources.getResourceName(R.id.ctaButton)
            )
        }
        val emptyLayout = emptyView as LinearLayout
        // The empty layout must also contain its image
        val emptyImage: ImageView? = emptyView.findViewById(2131362616)
        if (emptyImage == null) {
            throw NullPointerException(
                "Missing required view with ID: " + emptyView.resources.getResourceName(2131362616)
            )
        }
        ctaButton.apply {
            // The qualified this@CoachingPlanFragment is needed because inside apply a bare this
            // refers to the button.
            setOnClickListener(CoachingPlanClickListener(this@CoachingPlanFragment, 0))
        }
        return emptyLayout
    }

    companion object {
        /** A coaching plan screen listing what mode selects. */
        fun create(mode: CoachingPlanArgs.Mode) = CoachingPlanFragment().apply {
            // This key matches the one the pre-Tiramisu branches read back.
            arguments = Bundle().apply { putSerializable("ARGS_KEY", CoachingPlanArgs(mode)) }
        }
    }
}
