package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

/**
 * The app's coroutine scope and dispatchers. The application scope lives as long as the process;
 * a failed child does not cancel the others. It runs off the main thread, since the repositories'
 * loads write to the database in it.
 */
object AppCoroutines {
    @get:JvmName("applicationScopeProperty")
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @get:JvmName("scopeProperty")
    val scope: CoroutineScope get() = applicationScope

    @get:JvmName("instanceProperty")
    val instance: AppCoroutines get() = this

    @get:JvmName("mainDispatcherProperty")
    val mainDispatcher: CoroutineDispatcher get() = Dispatchers.Main

    @get:JvmName("ioDispatcherProperty")
    val ioDispatcher: CoroutineDispatcher get() = Dispatchers.IO

    @get:JvmName("mainProperty")
    val main: Main get() = Main

    @JvmStatic
    fun getInstance(): AppCoroutines = this

    @JvmStatic
    fun applicationScope(): CoroutineScope = applicationScope

    /** The application scope, in which a started coroutine outlives its caller. */
    @JvmStatic
    fun startCoroutine(): CoroutineScope = applicationScope

    /** A new scope of its own on the main thread. */
    fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmStatic
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun getMainContext(): CoroutineContext = Dispatchers.Main

    @JvmStatic
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    /** The dispatcher for background work. */
    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    object Main {
        fun immediate(): MainCoroutineDispatcher = Dispatchers.Main.immediate
    }
}
