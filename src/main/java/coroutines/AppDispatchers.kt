/*
 * Both io() and background() return Dispatchers.IO, so blocking and background work share one
 * thread pool.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers for blocking and background work. */
object AppDispatchers {
    /**
     * Lets Java read the object through a static getter.
     */
    @JvmStatic
    val instance: AppDispatchers
        get() = this

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    fun background(): CoroutineDispatcher = Dispatchers.IO
}
