/*
 * Search results screen: builds its view binding by hand, creates its view model from the fragment
 * arguments, and connects the query box, filter button, toolbar and results list to that model.
 * Text edits flow into searchQuery, while the keyboard's search action and the empty view's button
 * call onSearch. Model events then clear the input, empty the list or submit new results. The
 * filter sheet is shown on the child fragment manager, and its dismissal result comes back through
 * a listener on that manager, which passes the new options to the model.
 */
package co.zenrivel.zenrivel.discover.search

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.EmptyViewBinding
import databinding.SearchResultsBinding
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.assessments.micro.BundleArgsExtractor
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.ui.mvvm.LifecycleViewModel
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import co.zenrivel.zenrivel.utils.baseActivity
import co.zenrivel.zenrivel.utils.getArgumentsOrEmpty
import co.zenrivel.zenrivel.views.widgets.BetterEditText
import co.zenrivel.zenrivel.views.widgets.IconButton
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView
import extensions.setThrottledClickListener

class SearchResultsFragment : LoadingFragment<SearchResultsBinding, SearchResultsViewModel2>() {
    /**
     * Created in onViewCreated; the observers that submit lists are registered only after that
     * point.
     */
    lateinit var searchResultsAdapter: SearchResultsAdapter
    /**
     * Built in onCreateView and attached as the list's empty view in onViewCreated, so
     * onCreateView must run first.
     */
    lateinit var emptyViewBinding: EmptyViewBinding

    override val pageName: PageName?
        get() = PageName.DISCOVER_SEARCH

    override fun onLoadingFinished() {
        binding!!.recyclerView.onDataChanged()
    }

    override fun createModel(): LifecycleViewModel {
        // On API 33 and up the arguments are read through BundleArgsExtractor; older versions read
        // the serialized value stored under "ARGS".
        val args = getArgumentsOrEmpty().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleArgsExtractor.getSearchResultArgs(it) as SearchResultArgs?
            } else {
                it.getSerializable("ARGS") as? SearchResultArgs
            }
        }
        // The !! throws if no SearchResultArgs were supplied, so the fragment cannot start without
        // them.
        return SearchResultsViewModel2(args!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built by hand: each required child is looked up, and a missing one throws
        // a NullPointerException naming the resource.
        val view = inflater.inflate(2131558634, container, false)
        ViewBindings.findChildViewById<ImageView>(view, 2131362497)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362497))
        val searchInput = ViewBindings.findChildViewById<BetterEditText>(view, 2131363838)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363838))
        val filterButton = ViewBindings.findChildViewById<IconButton>(view, 2131363839)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363839))
        val recyclerView = ViewBindings.findChildViewById<EmptyViewRecyclerView>(view, 2131363843)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363843))
        val root = view as ConstraintLayout
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363846)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363846))
        this.binding = SearchResultsBinding(root, searchInput, filterButton, recyclerView, toolbar)
        // The view model is initialised after the binding is assigned, once for each created view.
        initializeViewModel<SearchResultsViewModel2>()

        // Inflated with the container only for its layout params and not attached; onViewCreated
        // hands it to the list as the empty view.
        val emptyView = inflater.inflate(2131558540, container, false)
        val button = ViewBindings.findChildViewById<RoundedButton>(emptyView, 2131362469)
            ?: throw NullPointerException("Missing required view with ID: " + emptyView.resources.getResourceName(2131362469))
        val emptyRoot = emptyView as LinearLayout
        ViewBindings.findChildViewById<ImageView>(emptyView, 2131363039)
            ?: throw NullPointerException("Missing required view with ID: " + emptyView.resources.getResourceName(2131363039))
        ViewBindings.findChildViewById<TextView>(emptyView, 2131364120)
            ?: throw NullPointerException("Missing required view with ID: " + emptyView.resources.getResourceName(2131364120))
        emptyViewBinding = EmptyViewBinding(18, emptyRoot, button)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDebugDrawer(view)

        // Registered on the child manager because the sheet is shown there. A result without the
        // options key is ignored, and so is a null parcelable.
        childFragmentManager.setFragmentResultListener("FILTER_REQUEST_KEY", viewLifecycleOwner) { requestKey: String?, result: Bundle ->
            if (result.containsKey("FILTER_OPTIONS_KEY")) {
                val updatedFilterOptions = result.getParcelable("FILTER_OPTIONS_KEY") as FilterOptions?
                updatedFilterOptions?.let { model.filterChanged(it) }
            }
        }
        searchResultsAdapter = SearchResultsAdapter(::onResourceClicked)
        binding!!.recyclerView.adapter = searchResultsAdapter
        binding!!.recyclerView.addOnScrollListener(SearchScrollListener(this))
        // Attaches the empty view; its button reruns the search with whatever text is in the input
        // at that moment.
        binding!!.recyclerView.setEmptyView(emptyViewBinding.root as LinearLayout)

        (emptyViewBinding.button as RoundedButton).setOnClickListener { model.onSearch(binding!!.searchInput.text) }

        // The toolbar becomes the action bar, with an up arrow and no title; tapping the arrow
        // goes back.
        baseActivity.setSupportActionBar(binding!!.toolbar)
        baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        baseActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Top padding is the status bar height, or the cutout's safe top inset where that is
        // larger, plus the toolbar's top margin. For example 24 and no cutout plus 8 give 32 px.
        // The insets are returned unchanged, so they still reach other views.
        binding!!.toolbar.setOnApplyWindowInsetsListener { view: View, windowInsets: WindowInsets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view)
            val height: Int
            val margin = (binding!!.toolbar.layoutParams as ConstraintLayout.LayoutParams).topMargin
            val statusBarHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val displayCutoutHeight = windowInsetsCompat.displayCutout?.safeInsetTop ?: 0
            height = maxOf(statusBarHeight, displayCutoutHeight) + margin
            binding!!.toolbar.updatePadding(top = height)
            // Each inset pass also records whether the keyboard is showing, and the focus listener
            // below reads that value.
            model.isKeyboardVisibleLiveData.value = windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())
            windowInsets
        }


        // Every edit pushes the full text into searchQuery, which is observed at the end of this
        // method.
        binding!!.searchInput.addTextChangedListener(afterTextChanged = { editable ->
            val text = editable.toString()
            model.searchQuery.value = text
        })
        // Only the keyboard's search action starts a search and consumes the event; other actions
        // return false and get default handling.
        binding!!.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                model.onSearch(binding!!.searchInput.text)
                true
            } else {
                false
            }
        }

        // The clear control shows only when the field has text, has focus and the keyboard is
        // visible. It is recalculated only when focus changes, not on each edit.
        binding!!.searchInput.setOnFocusChangeListener { searchInput, hasFocus ->
            (binding!!.searchInput as BetterEditText).isClearVisible =
                ((searchInput as BetterEditText).text!!.isNotEmpty() && hasFocus) && model.isKeyboardVisibleLiveData.value == true
        }

        binding!!.filterButton.setThrottledClickListener(false) {
            showSearchFiltersSheet()
        }

        model.clearSearchInputEvent.observe(viewLifecycleOwner) {
            binding!!.searchInput.text?.clear()
        }
        // A new search empties the list first, so old results are not shown while it runs.
        model.performSearchEvent.observe(viewLifecycleOwner) {
            searchResultsAdapter.submitList(null)
        }
        // The scroll to the top waits until the diff is committed, so it lands on the new first
        // item.
        model.searchResults.observe(viewLifecycleOwner) { results: List<ResourceDto> ->
            searchResultsAdapter.submitList(results) { binding!!.recyclerView.scrollToPosition(0) }
        }
        model.sectionEvent.observe(viewLifecycleOwner) { SearchResultsCallback(this, 1).invoke(it) }
        model.searchQuery.observe(viewLifecycleOwner) { SearchResultsCallback(this, 0).invoke(it) }
    }

    private fun showSearchFiltersSheet() {
        // Does nothing while the model has no filter options.
        val options = model.filterOptions ?: return
        val sheet = SearchFiltersBottomSheet.newInstance(options)
        // Shown on the child manager so the sheet's result reaches the listener registered above
        sheet.show(childFragmentManager, null)
    }

    /**
     * Card clicks from the adapter are routed through SearchResultsCallback.
     */
    private fun onResourceClicked(resource: ResourceDto) {
        SearchResultsCallback(this, 2).invoke(resource)
    }
}
