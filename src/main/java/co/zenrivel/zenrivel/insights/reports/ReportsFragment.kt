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
import databinding.WholePersonInsightsViewModel
import app.pages.PageViewMonitor
import reports.AssessmentAdapter
import reports.ReportsViewModel

/**
 * The FULL_SCREEN_KEY argument selects between two modes. In full-screen mode this fragment tracks
 * page views, pads for system windows, shows its own toolbar and opens links in SecureWebBrowser.
 * Otherwise it leaves those to the host.
 */
class ReportsFragment : PageableListMvvmFragment<Assessment, WholePersonInsightsViewModel, ReportsViewModel>() {

    /**
     * Stays null unless FULL_SCREEN_KEY is set when onCreate runs, so readers must handle null.
     */
    var pageTracker: PageViewMonitor? = null

    override fun getPageableList(): EmptyViewRecyclerView = binding.reportsList

    override fun getSwipeRefreshLayout(): TestableSwipeRefreshLayout = binding.swipeRefresh

    override fun createModel(): ReportsViewModel {
        return ReportsViewModel(0)
    }

    override fun createAdapter(): BaseListAdapter<Assessment> =
        AssessmentAdapter { assessment -> model.onAssessmentClicked(assessment) }

    override fun getEmptyView(): View {
        return NoDataInflateLayoutBinding.inflate(layoutInflater, binding.reportsList, false).apply {
            txtMessage.setText(R.string.reports_no_data)
            txtTitle.setText(R.string.beta_assessment)
        }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle or key reads as false, so the embedded mode is the default.
        if (getArgumentsOrEmpty().getBoolean("FULL_SCREEN_KEY")) {
            pageTracker = PageViewMonitor(PageName.MEMBER_INSIGHTS_REPORTS, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is stored on the fragment because getPageableList, getSwipeRefreshLayout and
        // getEmptyView read it later.
        WholePersonInsightsViewModel.inflate(inflater, container, false).let { binding ->
            this.binding = binding
            (binding.root as LinearLayout).let { rootView ->
                model = initializeViewModel<ReportsViewModel>()

                if (getArgumentsOrEmpty().getBoolean("FULL_SCREEN_KEY")) {
                    // Only the full-screen root takes system-window padding. When embedded, the
                    // host handles insets.
                    rootView.fitsSystemWindows = true
                }
                return rootView
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (getArgumentsOrEmpty().getBoolean("FULL_SCREEN_KEY")) {
            // Tied to the view lifecycle, so tracking follows each new view rather than the
            // fragment instance.
            pageTracker?.let {
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
            binding.toolbar.configureDefaults(
                activity = getBaseActivity(),
                showHomeAsUp = true,
                onNavigationClick = { activity?.onBackPressed() }
            )
            binding.toolbar.setTitleString(getString(R.string.member_insights))
            binding.toolbar.visibility = View.VISIBLE
            // Passes whether the list can still scroll down, so the insets can react at the bottom
            // edge.
            binding.reportsList.setOnScrollChangeListener { _, _, _, _, oldScrollY ->
                if (binding.reportsList.canScrollVertically(1)) {
                    requireActivity().adjustInsetsOnScroll(true, oldScrollY)
                } else {
                    requireActivity().adjustInsetsOnScroll(false, oldScrollY)
                }
            }
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        model.navigationEvent.observe(viewLifecycleOwner) { event ->

            when (event) {
                is ReportsNavigationEvent.OpenWebBrowser -> {
                    if (getArgumentsOrEmpty().getBoolean("FULL_SCREEN_KEY")) {
                        SecureWebBrowser.openUri(requireContext(), event.url)
                    } else {
                        getBaseActivity().openWebBrowser(event.url)
                    }
                }
                is ReportsNavigationEvent.OpenPurchaseFlow -> {
                    SubscriptionFlow.PURCHASE.startFlow(getBaseActivity(), event.bundle).requestNavigation()
                }
                // A null event is ignored.
                null -> return@observe
            }
        }
    }
}
