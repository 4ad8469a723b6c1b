/*
 * Navigation event carrying only the URL for a web view redirect.
 */
package co.zenrivel.zenrivel

internal data class LaunchWebViewRedirect(
    val url: String
) : NavigationEvent
