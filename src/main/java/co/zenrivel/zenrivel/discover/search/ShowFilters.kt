/*
 * Search section event carrying the filter options the filters sheet shows.
 */
package co.zenrivel.zenrivel.discover.search

data class ShowFilters(val filterOptions: FilterOptions) : SearchResultsSection()
