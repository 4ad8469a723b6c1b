/*
 * Sets up a paged list screen on top of the view model's list and loading-state streams. The
 * subclass supplies the list view, refresh layout, empty view and item adapter, and the item
 * adapter is wrapped in a footer adapter that the list displays. A pull-to-refresh reloads from
 * the start, while a scroll listener built from the layout manager and this fragment is attached
 * alongside. New lists go to the inner adapter, and state changes toggle the refresh spinner, the
 * footer or error reporting.
 */
package co.zenrivel.zenrivel.ui.mvvm

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.LayoutBinding
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.utils.handleError
import co.zenrivel.zenrivel.utils.data.PageableDataState
import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView
import decoration.ListDividerDecoration
import footer.FooterLoadingAdapter

abstract class PageableListMvvmFragment<T, B : LayoutBinding, M : PageableViewModel> : MvvmFragment<B, M>() {

    lateinit var adapter: BaseListAdapter
    lateinit var pagingAdapter: FooterLoadingAdapter
    /**
     * This flag is read during onViewCreated, so a subclass must set it before then for it to take
     * effect.
     */
    var useItemDecoration = true

    lateinit var pageableList: EmptyViewRecyclerView
    lateinit var pageableListSwipeToRefresh: SwipeRefreshLayout

    abstract fun providePageableList(): EmptyViewRecyclerView
    abstract fun getSwipeRefreshLayout(): TestableSwipeRefreshLayout
    abstract fun getEmptyView(): View?

    abstract fun createAdapter(): BaseListAdapter

    /**
     * The tag joins the class name and the source, so a subclass named ListFragment reporting
     * "LoadMore" gets "ListFragment:LoadMore".
     */
    fun reportError(source: String, error: Throwable) {
        handleError(ResponseDefaults.defaults, model, "${javaClass.simpleName}:$source", null, null, error,
            additionalErrorHandling = {
                println(it)
            })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        adapter = createAdapter()
        // The item adapter must be created first because the footer adapter wraps it, and the list
        // is given only the wrapper.
        pagingAdapter = FooterLoadingAdapter(adapter)

        val layoutManager = LinearLayoutManager(context)
        pageableList = providePageableList()
        pageableList.layoutManager = layoutManager

        if (useItemDecoration) {
            pageableList.setItemDecoration(ListDividerDecoration(requireContext()))
        }
        pageableList.adapter = pagingAdapter
        getEmptyView()?.let { pageableList.setEmptyView(it) }

        pageableList.addOnScrollListener(
            PageableScrollListener(layoutManager, this)
        )

        pageableListSwipeToRefresh = getSwipeRefreshLayout()
        pageableListSwipeToRefresh.setOnRefreshListener { model.loadInitial(true) }

        model.listLiveData.observe(viewLifecycleOwner) { list ->
            pageableList.onDataChanged()
            // Items go to the inner adapter, not the wrapper, after the list is told its data
            // changed.
            adapter.submitItems(list)
        }

        // Every state first clears both indicators, so only the current state's indicator stays
        // visible. SUCCESS and the error states leave both hidden.
        model.dataState.observe(viewLifecycleOwner) { dataStatus ->
            pageableListSwipeToRefresh.isRefreshing = false
            pagingAdapter.showFooter = false
            pagingAdapter.notifyDataSetChanged()

            when(dataStatus.state) {
                PageableDataState.SUCCESS -> {}
                PageableDataState.LOADING_INITIAL -> {
                    pageableListSwipeToRefresh.isRefreshing = true
                }
                PageableDataState.LOADING_MORE -> {
                    pagingAdapter.showFooter = true
                    pagingAdapter.notifyDataSetChanged()
                }
                PageableDataState.LOADING_INITIAL_ERROR -> {
                    // The error states require a non-null error here, otherwise the non-null
                    // assertion throws.
                    reportError("InitialLoad", dataStatus.error!!)
                }
                PageableDataState.LOADING_MORE_ERROR -> {
                    reportError("LoadMore", dataStatus.error!!)
                }
            }
        }
    }
}
