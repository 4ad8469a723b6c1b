package io.ktor.util

/** A client's attributes by key: [a] gets one, creating it when absent; [f] sets one. */
class g_2 {
    private val map = LinkedHashMap<Any?, Any?>()

    fun a(key: Any?, factory: () -> Any?): Any? = map.getOrPut(key, factory)

    fun f(key: Any?, value: Any?) {
        map[key] = value
    }
}
