package callables

import androidx.webkit.internal.JavaScriptReplyProxyImpl
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/** Makes the app side of a WebView object: kind 7 the reply proxy of [boundary]. */
class PeerCallable(@JvmField val boundary: Any?, @JvmField val kind: Int) : Callable<Any> {
    override fun call(): Any = JavaScriptReplyProxyImpl(boundary as JsReplyProxyBoundaryInterface)
}
