package app.navigation

import app.webview.GenericWebViewEvent
import co.zenrivel.zenrivel.NavigationEvent

/**
 * This webview_event should be handled by launching another webview
 */
internal data class LaunchNewWebView(val url: String) : GenericWebViewEvent, NavigationEvent
