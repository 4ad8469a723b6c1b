package Ta

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** Casts objects handed over by the WebView provider to the boundary interfaces the app uses. */
object b_2 {
    @JvmStatic
    fun <T> a(type: Class<T>, handler: InvocationHandler?): T? = BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
