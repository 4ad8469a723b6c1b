package co.zenrivel.zenrivel.shared.response

import co.zenrivel.zenrivel.utils.LogWrapper
import com.google.android.gms.internal.mlkit_vision_common.m2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A utility class designed to manage both caching and loading of data
 * from either remote or local sources, with support for Room queries.
 *
 * Workflow:
 * - On the first load it connects to the Room query and forwards its values.
 * - The data is then loaded with the loader and emitted to the result flow.
 * - If the data is marked for a refresh, new subscribers trigger a reload.
 * - The caller can subscribe to `data` to get data.
 *
 * [writer] stores loaded data and [reader] runs before it on the same data (a clear, where the
 * stored set must be replaced); both run through [dbTransactionRunner].
 */

class RoomResultManager<T>(
    private val loader: suspend () -> T,
    private val flowSupplier: () -> Any?,
    private val writer: (T) -> Any?,
    private val reader: (T) -> Any?,
    private val name: String,
    private val applicationScope: CoroutineScope,
    private val dbTransactionRunner: (Any?) -> Any?,
    private val logger: LogWrapper = GlobalContext.get().get(),
) : ResponseHandler {
    constructor(
        loader: suspend () -> T,
        flowSupplier: () -> Any?,
        writer: (T) -> Any?,
        name: String,
        applicationScope: CoroutineScope,
        dbTransactionRunner: (Any?) -> Any?,
        logger: LogWrapper = GlobalContext.get().get(),
    ) : this(loader, flowSupplier, writer, {}, name, applicationScope, dbTransactionRunner, logger)

    private var loadJob: Job? = null
    private var reloadJob: Job? = null

    // MutableStateFlow always has a value but it is null at first.
    // Nulls are filtered out when accessing the data.
    private val resultFlow = MutableStateFlow<Result<T>?>(null)
    private val mutex = Mutex()
    private val needsRefresh = AtomicBoolean(true)
    private val loading = AtomicBoolean(false)

    init {
        log("Creating")
    }

    /**
     * Flow of [Result] containing success or failure after loading.
     *
     * This flow is backed by [resultFlow] and triggers [reloadData] if the cache is stale
     * (determined by [needsRefresh]) when new subscribers begin collecting.
     */
    @get:JvmName("resultData")
    val data: Flow<Result<T>> = resultFlow.onSubscription {
        // Handle new subscriber logic (e.g., refresh if needed)
        if (needsRefresh.get()) {
            log("New subscriber and needs refresh")
            reloadData()
        } else {
            log("New subscriber but no need to refresh")
        }
    }.filterNotNull()

    /** Consecutive equal results are dropped. */
    override fun getData(): Flow<Result<T>> = data.distinctUntilChanged()

    override suspend fun load() {
        reloadData()
    }

    override fun destroy() {
        log("destroying")
        loadJob?.cancel()
        reloadJob?.cancel()
    }

    /**
     * Starts a load unless one is already running and waits for it.
     */
    suspend fun reloadData() {
        val job = mutex.withLock {
            // Concurrent callers share the running job, and only the first caller under the lock
            // starts a new load.
            loadJob ?: performDataLoad().also { loadJob = it }
        }
        // Joined outside the lock because the load's finally block takes the same mutex to clear
        // loadJob, so joining inside it would deadlock.
        job.join()
    }

    /**
     * Performs the data loading when required.
     * 1. If the Room query is not connected yet, subscribes to it in the background.
     * 2. Calls [loader] to load the data.
     * 3. Emits the loaded data or the error to [resultFlow].
     *
     * Includes error handling for load failures.
     */
    private fun performDataLoad(): Job = applicationScope.launch {
        log("loading")

        // If the observable data has not been loaded yet, connect to Room's query to fetch it
        if (!loading.get()) {
            // loading becomes true after the first load ends, whether it succeeded or failed, so
            // the query is collected only once.
            subscribeToRoomDbQueryFunctionInBackground()
        }

        try {
            // Actual fresh data load using the loader lambda
            val models = loader.invoke()

            // Cache the loaded data
            dbTransactionRunner { reader(models); writer(models) }
            // Notify all observers of the new data update
            resultFlow.emit(Result.success(models))
            // Mark the data as fresh
            needsRefresh.set(false)
        } catch (t: Exception) {
            // Handle exceptions during data loading
            m2_2.n(t)
            // A failure replaces whatever was shown, including values from the query, until the
            // next emission.
            resultFlow.emit(Result.failure(t))
            // Mark the data as stale so it will attempt to reload later
            needsRefresh.set(true)
            logger.log("RoomResultManager", "Error while loading  ${t.message} $name ${m2_2.g(this@RoomResultManager)}")
        } finally {
            // Mark the initial load as done so the Room query is not connected again
            loading.set(true)
            // Clear the finished load job under the lock
            mutex.withLock {
                // Cleared under the lock, so the next reloadData call starts a fresh load.
                loadJob = null
            }
            log("load complete")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun subscribeToRoomDbQueryFunctionInBackground() {
        // Runs until the query flow completes or scope is cancelled.
        reloadJob = applicationScope.launch {
            log("Initial load, connecting to Room query function")
            (flowSupplier() as Flow<T>).collect {
                // Query emissions overwrite the loader's result, so the state follows the stored
                // data.
                resultFlow.emit(Result.success(it))
            }
        }
    }

    fun log(message: String) {
        logger.log("RoomResultManager", "$message $name ${m2_2.g(this)}")
    }
}
