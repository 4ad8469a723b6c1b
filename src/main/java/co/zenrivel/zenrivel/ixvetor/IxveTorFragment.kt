/*
 * Shows a two-column grid in which the main adapter's items come first and history items follow,
 * all fed from IxveTorViewModel LiveData. onCreateView inflates the binding and sets up the view
 * model. onViewCreated then wires the layout, the refresh and click handlers, the adapters, the
 * observers and any restored retry dialog. onLoadingFinished swaps the progress bar for the
 * content.
 */
package co.zenrivel.zenrivel.ixvetor

import ixvetor.IxveTorAdapter as IxveTorMainAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.ViewFader
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.utils.getBaseActivity
import app.ui.binding.IxveTorBinding
import views.ViewUtils2
import app.contact.LambdaDispatcher
import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout

class IxveTorFragment : LoadingFragment<IxveTorBinding, IxveTorViewModel>() {

    /**
     * Created only when not yet initialized, so the same instance survives view recreation while
     * the fragment lives; reading it before onViewCreated throws.
     */
    lateinit var acMainAdapter: IxveTorMainAdapter

    /**
     * Uses binding!!, so it must only run while the view exists.
     */
    override fun onLoadingFinished() {
        ViewFader.fadeInVisibleQuick(binding!!.refreshLayout)
        ViewFader.fadeInVisibleQuick(binding!!.fab)
        ViewFader.fadeOutInvisibleQuick(binding!!.progressBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        IxveTorBinding.inflate(inflater, container, false).apply {
            // Stored first so later calls and onViewCreated can read binding!!.
            binding = this
            initializeViewModel<IxveTorViewModel>()
            recyclerView.apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
            }
            (refreshLayout as TestableSwipeRefreshLayout).containsHorizontalScrolling = true
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugDrawer(view)
        if (!::acMainAdapter.isInitialized) {
            acMainAdapter = IxveTorMainAdapter()
        }
        val layoutManager = GridLayoutManager(requireContext(), AC_ADAPTER_SPAN_COUNT)
        // Decides how many of the AC_ADAPTER_SPAN_COUNT (2) columns each item spans.
        layoutManager.spanSizeLookup = IxveTorSpanSizeLookup(this)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.refreshLayout.setOnRefreshListener(FragmentRefreshListener(this, 1))
        ViewUtils2.setClickListener(binding!!.fab, false, IxveTorActionHandler2(this, 1))
        binding!!.toolbar.configureDefaults(
            getBaseActivity(),
            true,
            onNavigationClick = { IxveTorRefreshAction(this, 0).invoke() }
        )
        // Built anew for each view, unlike acMainAdapter; item clicks and retry requests go to the
        // model.
        val acHistoryAdapter =
            IxveTorAdapter(
                IxveTorAdapter.AdapterType.HISTORY,
                model::onArtifactClicked,
                model::onRetryUploadFailure
            )
        binding!!.recyclerView.adapter =
            ConcatAdapter(acMainAdapter, acHistoryAdapter)
        // Bound to viewLifecycleOwner, so observers stop with the view and a recreated view does
        // not add duplicates.
        model.items.observe(viewLifecycleOwner) { LambdaDispatcher(9, this, acHistoryAdapter)(it) }
        model.launchEvents.observe(viewLifecycleOwner) { IxveTorActionHandler2(this, 0)(it) }
        model.state2.observe(viewLifecycleOwner) { IxveTorActionHandler2(this, 2)(it) }
        // A retry dialog restored by the fragment manager needs its callbacks attached again
        val retryDialog = childFragmentManager.findFragmentByTag("RETRY_UPLOAD_DIALOG_TAG")
        if (retryDialog != null) {
            // Throws if another fragment type uses this tag.
            retryDialog as RetryUploadDialog
            retryDialog.onRetryUpload = model::retryUploadClicked
            retryDialog.onDiscardUpload = model::discardUploadClicked
        }
    }

    companion object {
        private const val AC_ADAPTER_SPAN_COUNT = 2
    }

    override fun createModel(): LifecycleViewModel {
        // Bundle.getLong yields 0 when the conversation id key is absent.
        return IxveTorViewModel(
            getArgumentsOrEmpty().getLong(
                "ASYNC_COACH_CONVERSATION_ID_KEY"
            )
        )
    }

    override val pageName: PageName get() {
        return PageName.ASYNC_COACHING_FEED
    }
}
