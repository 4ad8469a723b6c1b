package Ka

import java.util.concurrent.ConcurrentHashMap

/** The results made for one class, by the list of its type arguments. */
class b0_2 {
    @JvmField
    val a = ConcurrentHashMap<Any, Any>()
}
