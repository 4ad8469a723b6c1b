/*
 * Navigation event carrying only a URL string to open outside the app.
 */
package co.zenrivel.zenrivel

data class LaunchExternalWebBrowser(val url: String) : NavigationEvent
