/*
 * Search section event carrying the URL of a resource to open.
 */
package co.zenrivel.zenrivel.discover.search

data class LaunchResourceView(val resourceUrl: String) : SearchResultsSection()
