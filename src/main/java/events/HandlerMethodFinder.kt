package events

import audio.ConnectionOptions
import java.util.concurrent.ConcurrentHashMap

/** The handler methods found per subscriber class, and a pool of four search states. */
object HandlerMethodFinder {
    @JvmField
    val METHOD_CACHE = ConcurrentHashMap<Class<*>, List<HandlerMethod>>()

    @JvmField
    val FIND_STATE_POOL = arrayOfNulls<ConnectionOptions>(4)
}
