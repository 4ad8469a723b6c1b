/*
 * Exposes data as a Flow of Result values, backed by a loader and a query Flow. getData returns a
 * shared state flow; when a new subscriber arrives and a refresh is pending, reloadData starts one
 * shared async load, or reuses the one already running, under a mutex. The first load also
 * launches a long-lived collector that copies the query Flow into the same state. Each load saves
 * the new data, deletes the previous value if there is one, and then publishes success or failure.
 * destroy cancels both the load and the collector.
 */
package co.zenrivel.zenrivel.response

import C9.a_2
import co.zenrivel.zenrivel.utils.LogHelper
import co.zenrivel.zenrivel.utils.rethrowIfCancellation
import coroutines.AppCoroutines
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RoomResultManager<T>(
    private val loader: suspend () -> T,
    private val queryFlowProvider: () -> Flow<T>,
    private val saveFunc: (T) -> Unit,
    private val deleteFunc: (T) -> Unit = { _ ->},
    private val name: String,
    private val applicationScope: CoroutineScope = AppCoroutines.applicationScope(),
    private val dbTransactionRunner: (() -> Unit) -> Unit = { it.invoke() } //used for Room's runInTransaction
) : ResultManager<T> {
    // Holds the load in progress, so concurrent callers await the same Deferred; performDataLoad
    // clears it in its finally block.
    private var dataLoad: Deferred<Unit>? = null
    // Starts true so the first subscriber triggers a load, and becomes false only after a
    // successful save.
    private val needsRefresh = AtomicBoolean(true)
    // Stays null until the first emission; getData filters that null out.
    private val resultFlow = MutableStateFlow<Result<T>?>(null)
    private val loadMutex = Mutex() //guards dataLoad so that only one load runs at a time
    private var subscriptionJob: Job? = null
    // Set after the first load attempt, whether or not it succeeded, so later loads do not launch
    // a second query collector.
    private val loaded = AtomicBoolean(false)

    init {
        log("Creating")
    }

    override suspend fun refresh() {
        reloadData()
    }

    private fun log(message: String) {
        a_2.k("RoomResultManager")
        a_2.a("%s %s %s %s",
                message,
                name,
                LogHelper.objectId(this@RoomResultManager),
                Thread.currentThread().name
            )
    }

    private suspend fun reloadData() {
        //this will suspend until the load job completes
        //if the load job fails, it will be cleared and we'll have another go around
        loadMutex.withLock {
            (dataLoad ?: run {
                log("currently not loading so starting load")
                applicationScope.async {
                    performDataLoad()
                }.also {
                    dataLoad = it
                }
            })
        }.await()
    }

    private suspend fun performDataLoad() {
        try {
            log("loading")
            //connect to the Room data
            if (!loaded.get()) {
                subscriptionJob = applicationScope.launch {
                    log("Initial load, connecting to Room query function")
                    //stays subscribed to the query Flow until destroyed
                    queryFlowProvider().collect {
                        resultFlow.emit(Result.success(it))
                    }
                }
            }
            // Read before loading, so the value that was current beforehand can be deleted in the
            // same transaction as the save.
            val oldData = resultFlow.value?.getOrNull()
            try {
                val newData = loader.invoke()
                // Save and delete go through one runner call so that a single Room transaction
                // covers both.
                dbTransactionRunner.invoke {
                    saveFunc.invoke(newData)
                    if (oldData != null) deleteFunc.invoke(oldData)
                }
                resultFlow.emit(Result.success(newData))
                needsRefresh.set(false)
            } catch (e: Exception) {
                rethrowIfCancellation(e)
                resultFlow.emit(Result.failure(e))
                // Left true so that the next subscriber tries the load again.
                needsRefresh.set(true)
                a_2.k("RoomResultManager")
                a_2.b(
                    e,
                    "%s %s %s %s",
                    "Error while loading",
                    name,
                    LogHelper.objectId(this@RoomResultManager),
                    Thread.currentThread().name)
            }
        } finally {
            loaded.set(true)
            // Clearing the field lets the next reloadData start a fresh load instead of awaiting a
            // finished one.
            loadMutex.withLock {
                dataLoad = null
            }
            log("load complete")
        }
    }

    override fun destroy() {
        log("destroying")
        dataLoad?.cancel()
        subscriptionJob?.cancel()
    }

    override fun getData(): Flow<Result<T>> {
        return resultFlow
            .onSubscription {
                // The subscriber does not receive values until this load finishes.
                if (needsRefresh.get()) {
                    log("New subscriber and needs refresh")
                    reloadData()
                } else {
                    log("New subscriber but no need to refresh")
                }
            }
            .filterNotNull()
            .distinctUntilChanged()
    }
}
