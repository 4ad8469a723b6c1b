/*
 * Navigation event with a URL and an optional resource id, null by default.
 */
package co.zenrivel.zenrivel

data class LaunchGenericWebView(val url: String, val resourceId: Int? = null) : NavigationEvent
