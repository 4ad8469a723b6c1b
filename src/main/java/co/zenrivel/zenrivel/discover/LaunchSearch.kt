/*
 * Navigation destination that opens search with the given text.
 */
package co.zenrivel.zenrivel.discover

data class LaunchSearch(val searchText: String) : DiscoverDestination()
