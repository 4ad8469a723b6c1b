/*
 * Shows bookmarked discover resources as a pageable list with swipe-to-refresh, an empty-state
 * view and a toolbar with a back action. The base list fragment receives the list, the refresh
 * layout, the empty view and the adapter through the overridden provider methods. A page view
 * monitor is created once in onCreate and attached to the view lifecycle in onViewCreated. The
 * model's bookmarkState is observed and passed to a switch callback tied to this fragment.
 */
package co.zenrivel.zenrivel.home.bookmarks

import co.zenrivel.zenrivel.utils.getBaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bridge.DispatchAdapter
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.model.SwitchCallback
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.ui.mvvm.PageableListMvvmFragment
import co.zenrivel.zenrivel.utils.baseActivity
import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView
import databinding.ResourceBinding
import app.entity.ExploreResourceEntity
import explore.ExploreCategoryAdapter
import app.pages.PageViewMonitor

class ResourceBookmarksFragment :
    PageableListMvvmFragment<ExploreResourceEntity, ResourceBinding, BookmarksViewModel2>() {
    override fun providePageableList(): EmptyViewRecyclerView = binding.esList

    /**
     * Set in onCreate, which runs before onViewCreated reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageMonitor: PageViewMonitor

    override fun getSwipeRefreshLayout(): TestableSwipeRefreshLayout = binding.swipeRefreshLayout

    override fun getEmptyView(): View? {
        // Inflated against the list for its layout params but left unattached.
        val parent = binding.esList
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(
            R.layout.state_resource_bookmarks_empty,
            parent,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One instance serves the whole fragment, so a recreated view registers the same monitor
        // with its new view lifecycle.
        pageMonitor = PageViewMonitor(PageName.BOOKMARKED_FROM_DISCOVER, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding must be assigned here because the provider methods and onViewCreated all
        // read it.
        binding = ResourceBinding.inflate(inflater, container, false)
        initializeViewModel<BookmarksViewModel2>()
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(pageMonitor)
        binding.also {
            setupDebugDrawer(it.debugRecyclerView)
            it.toolbar.toolbar.configureDefaults(
                getBaseActivity(),
                true,
                title = getString(R.string.bookmarks_from_discover)
            ) { getBaseActivity().onBackPressed() }
            // Each emitted state goes to SwitchCallback's invoke, and the observer stops when the
            // view lifecycle ends.
            model.bookmarkState.observe(
                viewLifecycleOwner,
                SwitchCallback(this, 8)::invoke
            )
        }
    }

    /** Returns the view model that manages the ui state in the view.
     */
    override fun createModel(): BookmarksViewModel2 {
        return BookmarksViewModel2()
    }

    override fun createAdapter(): ExploreCategoryAdapter {
        // Item actions from the adapter are routed through a DispatchAdapter bound to this
        // fragment.
        return ExploreCategoryAdapter(DispatchAdapter(this, 25))
    }
}
