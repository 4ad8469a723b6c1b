/*
 * Navigation event carrying the resource URL to resolve and open.
 */
package co.zenrivel.zenrivel

data class LaunchResourceResolver(val resourceUrl: String) : NavigationEvent
