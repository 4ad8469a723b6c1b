/*
 * A single Function1 callback type that dispatches, on a kind fixed at construction, to one of the
 * search fragment's handlers: query text updates, section events, result item clicks, opening
 * filters and result lists. Handlers that emit events write a SearchResultsSection to the view
 * model's sectionEvent. onSearchResult turns such sections into navigation, a filters bottom sheet
 * or a scroll. Each kind casts the argument to the type it expects, so a mismatched kind and value
 * throws ClassCastException.
 */
package co.zenrivel.zenrivel.discover.search

import android.os.Bundle
import androidx.compose.material3.UiHelpers
import androidx.core.os.bundleOf
import androidx.lifecycle.X_2
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.analytics.events.ButtonName
import co.zenrivel.zenrivel.analytics.events.ButtonPressed
import co.zenrivel.zenrivel.analytics.events.PageName
import co.zenrivel.zenrivel.models.ResourceDto
import tracking.track

class SearchResultsCallback(private val fragment: SearchResultsFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(`object`: Any?): Unit {
        return when (kind) {
            0 -> onQueryChanged(`object` as String)
            1 -> onSearchResult(`object` as SearchResultsSection)
            2 -> onFilterItemSelected(`object` as ResourceDto)
            3 -> onOpenFilters()
            else -> onSearchResults(`object` as List<ResourceDto>?)
        }
    }

    fun onQueryChanged(`object`: String): Unit {
        // Writing only when the text differs avoids rewriting an identical field, which would move
        // the cursor and fire text listeners again.
        if (fragment.binding!!.searchInput.text.toString() != `object`) {
            fragment.binding!!.searchInput.setText(`object`)
        }
    }

    fun onSearchResults(`object`: List<ResourceDto>?): Unit {
        fragment.searchResultsAdapter.submitList(`object`)
    }

    /**
     * Emits a LaunchResourceView for the clicked resource; a null selfUrl throws at the !!
     * assertion.
     */
    fun onFilterItemSelected(resource: ResourceDto): Unit {
        (fragment.model as SearchResultsViewModel2).sectionEvent.setValue(LaunchResourceView(resource.selfUrl!!))
    }

    fun onOpenFilters(): Unit {
        val model: SearchResultsViewModel2 = (fragment.model as SearchResultsViewModel2)
        // filterOptions is lateinit, so this throws if called before the view model has loaded or
        // been given filter options.
        val filterOptions: FilterOptions = model.filterOptions
        model.sectionEvent.setValue(ShowFilters(filterOptions))
        model.analytics.track(ButtonPressed(ButtonName.OPEN_FILTERS, PageName.DISCOVER_SEARCH))
    }

    fun onSearchResult(event: SearchResultsSection): Unit {
        // Any other section type falls through with no action.
        when (event) {
            is LaunchResourceView -> fragment.findNavController().navigate(
                R.id.web_view_resource_resolver,
                bundleOf("RESOURCE_URL_KEY" to event.resourceUrl),
                navOptions { UiHelpers.applyNavAnimations(this) }
            )
            is ShowFilters -> {
                val args: Bundle = bundleOf("FILTER_OPTIONS_KEY" to event.filterOptions)
                val filtersFragment: SearchFiltersBottomSheet = SearchFiltersBottomSheet()
                filtersFragment.setArguments(args)
                // The sheet is shown through the child fragment manager under the tag
                // SearchFilters, with the options under FILTER_OPTIONS_KEY in its arguments.
                filtersFragment.show(fragment.getChildFragmentManager(), "SearchFilters")
            }
            is ScrollToTopSection -> fragment.binding!!.recyclerView.post(X_2(fragment, 7))
        }
    }
}
