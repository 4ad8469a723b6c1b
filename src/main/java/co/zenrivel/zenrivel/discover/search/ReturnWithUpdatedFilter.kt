/*
 * Carries the filter options the sheet returns when it is dismissed.
 */
package co.zenrivel.zenrivel.discover.search

internal data class ReturnWithUpdatedFilter(
    val options: FilterOptions,
)
