package co.zenrivel.zenrivel.shared.response

import co.zenrivel.zenrivel.repositories.persistence.ActionDispatcher
import co.zenrivel.zenrivel.utils.LogWrapper
import com.google.android.gms.internal.mlkit_vision_common.m2_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.context.GlobalContext

class RoomResultManager(
    private val loader: suspend () -> Any?,
    private val flowSupplier: () -> Any?,
    private val writer: (Any?) -> Any?,
    private val reader: (Any?) -> Any? = ActionDispatcher(11),
    private val name: String,
    private val applicationScope: CoroutineScope,
    private val dbTransactionRunner: (Any?) -> Any?,
    private val logger: LogWrapper = GlobalContext.get().get(),
) : ResponseHandler {
    fun log(message: String) {
        val prefixed = "$message $name ${m2_2.g(this)}"
        logger.log("RoomResultManager", prefixed)
    }

    init {
        log("Creating")
    }

    private var loadJob: Deferred<*>? = null
    private var reloadJob: Job? = null

    // MutableStateFlow always has a value but it is null at first.
    // Nulls are filtered out when accessing flow in getData().
    private val dataState = MutableStateFlow<Any?>(null)

    private val mutex = Mutex()

    /**
     * Coalesces concurrent callers: under the mutex, only a caller that finds no loadJob starts a
     * load, and the others reuse the same Deferred.
     */
    private suspend fun reloadData() {
        val job = mutex.withLock {
            var job = loadJob
            if (job == null) {
                log("currently not loading so starting load")
                // Runs in applicationScope, so the load outlives the caller; cancelling a caller
                // stops only its await.
                job = applicationScope.async {
                    performDataLoad(this@RoomResultManager)
                }
                loadJob = job
            }
            job
        }
        // Awaited outside the lock so other callers can join the running load meanwhile.
        job.await()
    }

    override suspend fun load() {
        reloadData()
    }

    override fun destroy() {
        log("destroying")
        // Callers suspended in reloadData's await then get a CancellationException.
        loadJob?.cancel()
        reloadJob?.cancel()
    }

    private val firstLoad = AtomicBoolean(true)
    private val isLoading = AtomicBoolean(false)

    /**
     * Each new collector triggers dataSubscription; the initial null is hidden and consecutive
     * equal values are dropped.
     */
    override fun getData(): Flow<Any?> {
        return dataState
            .onSubscription { dataSubscription(this@RoomResultManager) }
            .filterNotNull()
            .distinctUntilChanged()
    }

}
