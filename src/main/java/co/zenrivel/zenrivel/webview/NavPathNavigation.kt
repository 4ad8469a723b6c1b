/*
 * Web view signal asking the app to navigate to this path.
 */
package co.zenrivel.zenrivel.webview

import co.zenrivel.zenrivel.navigation.NavigationPath

data class NavPathNavigation(val navPath: NavigationPath) : WebViewSignal
