/*
 * Holds the state of the resource search screen: the query, filter options, results and one-shot
 * events. Construction loads filter options for the given arguments in a coroutine and then runs
 * the first search. performSearch, onSearch and filterChanged all lead into one search routine
 * that publishes only the newest result. Until filter options exist, a search only marks loading
 * and returns, so the search run by the init coroutine is the first one that actually loads.
 */
package co.zenrivel.zenrivel.discover.search

import android.support.v4.media.session.x_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.framework.c_2
import co.zenrivel.zenrivel.models.ResourceDto
import co.zenrivel.zenrivel.repositories.ResourceRepository
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ServiceLocator2
import co.zenrivel.zenrivel.utils.launchWithErrorLogging
import app.lifecycle.SingleLiveEvent
import analytics.Analytics

class SearchResultsViewModel2(args: SearchResultArgs) : BooleanViewModel() {
    lateinit var filterOptions: FilterOptions
    @Volatile
    private var searchGeneration = 0
    val repository: ResourceRepository = ServiceLocator2.getService().resourceRepository
    val resourceFilters: x_2 = x_2(21)
    val analytics: Analytics = tracking.analytics
    val errorLogger: ErrorLogger = ErrorLogger()
    val searchQuery: MutableLiveData<String> = MutableLiveData()
    val searchResults: MutableLiveData<List<ResourceDto>> = MutableLiveData()
    val sectionEvent: SingleLiveEvent<SearchResultsSection> = SingleLiveEvent()
    val isKeyboardVisibleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val clearSearchInputEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val performSearchEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    init {
        loading.value = true
        if (args is SearchResultArgs.TermSearchArgs) searchQuery.value = args.initialSearchTerm
        viewModelScope.launchWithErrorLogging("ResourceFilterLoad", errorLogger, ServiceFactory(12)) {
            val loadedOptions = repository.getFilterOptions(args)
            // Options set through filterChanged before the load completes are kept and not
            // overwritten.
            if (!::filterOptions.isInitialized) filterOptions = loadedOptions
            performSearch()
        }
    }

    fun performSearch() {
        loading.value = true
        performSearchEvent.value = Unit
        if (!::filterOptions.isInitialized) return
        // Example: searches 1 and 2 overlap; when search 1 finishes, 1 != 2, so its results are
        // dropped and loading stays true until search 2 posts.
        val generation = ++searchGeneration
        viewModelScope.launchWithErrorLogging("SearchResultsLoad", errorLogger, c_2(this, 11)::invoke) {
            // A null query is searched as an empty string.
            val results = repository.searchResources(searchQuery.value.orEmpty(), filterOptions)
            if (generation == searchGeneration) {
                searchResults.postValue(results)
                loading.postValue(false)
            }
        }
    }

    fun onSearch(text: CharSequence?) {
        searchQuery.value = text?.toString()
        performSearch()
    }

    /** New filter options start a new search; the same options again start none. */
    fun filterChanged(options: FilterOptions) {
        if (!::filterOptions.isInitialized || options != filterOptions) {
            filterOptions = options
            performSearch()
        }
    }
}
