package co.zenrivel.zenrivel.shared.response

import com.google.android.gms.internal.mlkit_vision_common.m2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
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
 */

class RoomResultManager<T>(
    private val scope: CoroutineScope,
    private val loader: suspend () -> T,
    private val queryFlow: () -> Flow<T>,
    private val onLoaded: (() -> Unit) -> Unit,
    private val cacheData: (T?, T) -> Unit,
    private val logger: Logger,
    private val tag: String,
    private val resultFlow: MutableStateFlow<Result<T>?>,
    private val mutex: Mutex,
    private val needsRefresh: AtomicBoolean,
    private val loading: AtomicBoolean,
) {
    private var loadJob: Job? = null
    private var reloadJob: Job? = null

    /**
     * Flow of [Result] containing success or failure after loading.
     *
     * This flow is backed by [resultFlow] and triggers [reloadData] if the cache is stale
     * (determined by [needsRefresh]) when new subscribers begin collecting.
     */
    val data: Flow<Result<T>> = resultFlow.onSubscription {
        // Handle new subscriber logic (e.g., refresh if needed)
        if (needsRefresh.get()) {
            log("New subscriber and needs refresh")
            reloadData()
        } else {
            log("New subscriber but no need to refresh")
        }
    }.filterNotNull()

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
    private fun performDataLoad(): Job = scope.launch {
        log("loading")

        // If the observable data has not been loaded yet, connect to Room's query to fetch it
        if (!loading.get()) {
            // loading becomes true after the first load ends, whether it succeeded or failed, so
            // the query is collected only once.
            subscribeToRoomDbQueryFunctionInBackground()
        }
        // Read before the loader runs, so cacheData gets the previous value, which is null on the
        // first load or after a failure.
        val currentData = resultFlow.value?.getOrNull()

        try {
            // Actual fresh data load using the loader lambda
            val models = loader.invoke()

            // Cache the loaded data
            onLoaded { cacheData(currentData, models) }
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
            logger.log("RoomResultManager", "Error while loading  ${t.message} $tag ${m2_2.g(this@RoomResultManager)}")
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

    private fun subscribeToRoomDbQueryFunctionInBackground() {
        // Runs until the query flow completes or scope is cancelled.
        reloadJob = scope.launch {
            log("Initial load, connecting to Room query function")
            queryFlow().collect {
                // Query emissions overwrite the loader's result, so the state follows the stored
                // data.
                resultFlow.emit(Result.success(it))
            }
        }
    }

    private fun log(message: String) {
        logger.log(tag, message)
    }
}
