package boundary

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** Views an object of the installed web view provider as one of the app's boundary interfaces. */
object BoundaryReflection {
    @JvmStatic
    fun <T> castTo(type: Class<T>, handler: Any?): T? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler as InvocationHandler?)
}
