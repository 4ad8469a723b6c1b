/*
 * Shows a pageable list of Assessment items backed by a ReportsViewModel, with an inflated "no
 * data" view when the list is empty. onCreateView inflates and stores the binding and initialises
 * the view model before returning the root, so later callbacks can read both. The page tracker is
 * created in onCreate only in full-screen mode, and it is attached to the view lifecycle in
 * onViewCreated. Navigation events from the model are passed to a ReportsCallback.
 */
package co.zenrivel.zenrivel.insights.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.models.Assessment
import co.zenrivel.zenrivel.ui.mvvm.BaseListAdapter
import co.zenrivel.zenrivel.ui.mvvm.PageableListMvvmFragment
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView
import databinding.NoDataInflateLayoutBinding
import bindings.ReportsBinding
import co.zenrivel.zenrivel.insights.ScrollElevationListener
import app.pages.PageViewMonitor
import reports.AssessmentAdapter
import reports.ReportsCallback
import reports.ReportsViewModel

/**
 * The FULL_SCREEN_KEY argument selects between two modes. In full-screen mode this fragment tracks
 * page views, pads for system windows and shows its own toolbar. Otherwise it leaves those to the
 * host.
 */
class ReportsFragment : PageableListMvvmFragment<Assessment, ReportsBinding, ReportsViewModel>() {

    /**
     * Stays null unless FULL_SCREEN_KEY was true in onCreate, so the null-safe attach in
     * onViewCreated does nothing in embedded mode.
     */
    var pageTracker: PageViewMonitor? = null

    override fun providePageableList(): EmptyViewRecyclerView = binding.reportsList

    override fun getSwipeRefreshLayout(): TestableSwipeRefreshLayout = binding.swipeRefresh

    override fun createModel(): ReportsViewModel {
        return ReportsViewModel()
    }

    override fun createAdapter(): BaseListAdapter =
        AssessmentAdapter(ReportsCallback(this, 1))

    /**
     * The layout is inflated with reportsList as parent only to get layout params; passing false
     * means it is not attached here.
     */
    override fun getEmptyView(): View {
        return NoDataInflateLayoutBinding.inflate(layoutInflater, binding.reportsList, false).apply {
            txtMessage.setText(R.string.reports_no_data)
            txtTitle.setText(R.string.beta_assessment)
        }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (getArgumentsOrEmpty().getBoolean("FULL_SCREEN_KEY")) {
            pageTracker = PageViewMonitor(PageName.MEMBER_INSIGHTS_REPORTS, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding must be assigned before anything reads it, because providePageableList,
        // getSwipeRefreshLayout and getEmptyView all dereference binding.
        ReportsBinding.inflate(inflater, container, false).let { binding ->
            this.binding = binding
            (binding.root as LinearLayout).let { rootView ->
                initializeViewModel<ReportsViewModel>()

                if (getArgumentsOrEmpty().getBoolean("FULL_SCREEN_KEY")) {
                    rootView.fitsSystemWindows = true
                }
                return rootView
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (getArgumentsOrEmpty().getBoolean("FULL_SCREEN_KEY")) {
            // The tracker observes the view lifecycle, not the fragment lifecycle, so each
            // recreated view registers it on that view's new lifecycle.
            pageTracker?.let {
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
            // The null-safe activity call means a navigation click after the fragment detaches
            // does nothing.
            binding.toolbar.configureDefaults(
                activity = getBaseActivity(),
                showHomeAsUp = true,
                onNavigationClick = { activity?.onBackPressed() }
            )
            binding.toolbar.setTitleString(getString(R.string.member_insights))
            binding.toolbar.visibility = View.VISIBLE
            // The toolbar is raised while the list is scrolled away from its top.
            binding.reportsList.setOnScrollChangeListener(ScrollElevationListener(this, 5))
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. A null
        // event is ignored.
        model.navigationEvent.observe(viewLifecycleOwner) { event -> ReportsCallback(this, 0).invoke(event) }
    }
}
