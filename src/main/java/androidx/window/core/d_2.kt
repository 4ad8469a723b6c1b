package androidx.window.core

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Stands for a Consumer of [consumerType] made through a proxy: an accept call hands its argument
 * to [onEvent]; equals, hashCode and toString answer for the proxy itself.
 */
class d_2(@JvmField val consumerType: kotlin.jvm.internal.c_2, @JvmField val onEvent: (Any?) -> Any?) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        return when {
            method.name == "accept" && args?.size == 1 -> {
                onEvent.invoke(consumerType.a.cast(args[0]))
                Unit
            }
            method.name == "equals" && args?.size == 1 -> proxy === args[0]
            method.name == "hashCode" && args.isNullOrEmpty() -> System.identityHashCode(proxy)
            method.name == "toString" && args.isNullOrEmpty() -> "Consumer(" + consumerType.f() + ")"
            else -> throw UnsupportedOperationException("Unexpected method call object:$proxy, method: $method, args: $args")
        }
    }
}
