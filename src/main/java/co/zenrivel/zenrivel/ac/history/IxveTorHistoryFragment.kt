/*
 * Shows the history screen as a swipe-to-refresh RecyclerView in a two-column grid. Its
 * ConcatAdapter puts acMainAdapter ahead of a history IxveTorAdapter. onCreateView sets the
 * binding and initializes the view model before onViewCreated wires listeners, so binding!! holds
 * there. The model's uiState feeds the adapters and its navigationEvents go to
 * HistoryResultHandler. The same model methods serve as item click listeners and as retry-dialog
 * callbacks. onLoadingFinished swaps the progress bar for the list.
 */
package co.zenrivel.zenrivel.ac.history

import ixvetor.IxveTorAdapter as AcMainAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import co.zenrivel.zenrivel.ixvetor.IxveTorAdapter
import app.contact.LambdaDispatcher
import co.zenrivel.zenrivel.ixvetor.RetryUploadDialog
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.fadeInVisibleQuick
import co.zenrivel.zenrivel.utils.fadeOutInvisibleQuick
import co.zenrivel.zenrivel.ac.history.FragmentIxveTorHistoryBinding

class IxveTorHistoryFragment : LoadingFragment<FragmentIxveTorHistoryBinding, IxveTorHistoryViewModel>() {
    /**
     * Its item count decides which positions HistorySpanSizeLookup gives full width.
     */
    lateinit var acMainAdapter: AcMainAdapter

        override val pageName: PageName get() {
        return PageName.ASYNC_COACHING_HISTORY
    }

    override fun onLoadingFinished() {
        binding!!.swipeRefresh.fadeInVisibleQuick()
        binding!!.progressBar.fadeOutInvisibleQuick()
    }

    override fun createModel(): IxveTorHistoryViewModel {
        return IxveTorHistoryViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentIxveTorHistoryBinding.inflate(inflater, container, false)
        this.binding = binding
        initializeViewModel<IxveTorHistoryViewModel>()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isInitialized check keeps the same adapter when the view is rebuilt for this
        // fragment instance, instead of replacing it.
        if (!this::acMainAdapter.isInitialized) {
            acMainAdapter = AcMainAdapter()
        }
        binding!!.swipeRefresh.setOnRefreshListener(HistoryRefreshListener(this))
        // The grid has 2 spans, and HistorySpanSizeLookup chooses 2 or 1 for each position.
        binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = HistorySpanSizeLookup(this@IxveTorHistoryFragment)
        }
        val adapter = IxveTorAdapter(
            adapterType = IxveTorAdapter.AdapterType.HISTORY,
            primaryClickListener = model::onArtifactClicked,
            secondaryClickListener = model::onArtifactViewed,
        )
        // acMainAdapter comes first, so its items take the lowest positions, which
        // HistorySpanSizeLookup relies on when giving them full width.
        binding!!.recyclerView.adapter = ConcatAdapter(acMainAdapter, adapter)
        // Each uiState emission is passed to a LambdaDispatcher built with this fragment and the
        // history adapter. Observing through viewLifecycleOwner stops delivery once the view is
        // destroyed.
        model.uiState.observe(viewLifecycleOwner) { LambdaDispatcher(14, this, adapter)(it) }
        model.navigationEvents.observe(viewLifecycleOwner, HistoryResultHandler(this))
        // Reattach the callbacks of a retry dialog that was restored with the fragment.
        (childFragmentManager.findFragmentByTag("RETRY_UPLOAD_DIALOG_TAG") as RetryUploadDialog?)?.run {
            onRetryUpload = this@IxveTorHistoryFragment.model::retryUploadClicked
            onDiscardUpload = this@IxveTorHistoryFragment.model::discardUploadClicked
        }
    }
}
