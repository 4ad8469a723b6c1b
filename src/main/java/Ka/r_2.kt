package Ka

import java.util.concurrent.ConcurrentHashMap

/** One [W_2] store per class, made on first use. */
class r_2 {
    private val stores = ConcurrentHashMap<Class<*>, W_2>()

    fun get(type: Class<*>): W_2 = stores.getOrPut(type) { W_2() }
}
