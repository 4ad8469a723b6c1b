/*
 * Drives a web screen from its args. At construction it emits a LoadUrl command for the target URL
 * and sets the toolbar title if one is given. Closing the screen either runs the configured close
 * task or emits exit navigation. A deep link can show a toast from its message parameter, then
 * emits navigation to the path it resolves to.
 */
package co.zenrivel.zenrivel.webview

import androidx.lifecycle.MutableLiveData
import co.zenrivel.zenrivel.navigation.DeepLinkUri
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.response.ErrorHandler
import co.zenrivel.zenrivel.response.ResponseDefaults
import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel
import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextString
import co.zenrivel.zenrivel.utils.ErrorLogger
import app.lifecycle.SingleLiveEvent
import logging.ErrorReporter

class WebViewModel(val args: WebFragment.WebViewArgs) : BooleanViewModel() {

    private val navigationResolver = NavigationPathResolver()
    private val analytics: ErrorReporter = ErrorLogger()
    val errorHandler: ErrorHandler = ResponseDefaults.defaults

    val isLoading = MutableLiveData<Boolean>(false)
    val isVisible = MutableLiveData<Boolean>(true)
    val isToolbarVisible = MutableLiveData<Boolean>(true)
    val toolbarTitle = MutableLiveData<DisplayText?>()
    val navigationCommands = SingleLiveEvent<WebViewSignal>()
    val toastMessage = SingleLiveEvent<DisplayText>()

    var deepLinkHandled = false

    init {
        // The extra web params get return_to=mobile added; a same-named key already in
        // additionalWebParams is replaced. The URL and params pass through c_2.k before being
        // wrapped in LoadUrl.
        navigationCommands.value = LoadUrl(
            com.datadog.android.rum.tracking.c_2.k(
                args.webUrl, args.additionalWebParams + ("return_to" to "mobile")
            )
        )
        args.toolbarTitle?.let { toolbarTitle.value = it }
    }

    fun navigateOnExit() {
        // When args carry no exit navigation, a NoOpWebViewSignal is emitted rather than leaving
        // the command unset.
        navigationCommands.value = args.exitNavigation?.let { NavPathNavigation(it) } ?: NoOpWebViewSignal.instance
    }

    fun onWebViewClosed() {
        when (val task = args.webViewClosedTask) {
            // Exit navigation is emitted directly only when no close task is configured.
            null ->navigateOnExit()
            else -> {
                // The action raises loading before it launches the task, so the busy state is
                // already set while the task runs.
                WebViewModelAction(this, task, 0)()
            }
        }
    }

    fun handleDeepLink(link: String) {
        val uri = DeepLinkUri(link)
        // The toast is posted before path resolution, so it appears whether or not the link
        // resolves.
        uri.queryParams["message"]?.let { message -> toastMessage.value = DisplayTextString(message) }

        val navPath = navigationResolver.resolve(uri) ?: run {
            val errorMessage = "Unable to find nav path for $link"
            analytics.warn("UnknownWebRedirectDeepLink", errorMessage, false)

            // An unresolved link is logged as a warning, then falls back to exit navigation, or
            // Home when none is set.
            args.exitNavigation ?: NavigationPath.Home
        }

        navigationCommands.value = NavPathNavigation(navPath)
    }

}
