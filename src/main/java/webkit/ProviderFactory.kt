package webkit

import android.webkit.WebView
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/** The installed web view provider's entry points the app uses. */
interface ProviderFactory {
    fun getSupportedFeatures(): Array<String>

    fun createWebView(view: WebView): WebViewProviderBoundaryInterface

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}
