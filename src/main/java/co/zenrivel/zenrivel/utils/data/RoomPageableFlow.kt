/*
 * Pages remote data into a local store exposed as a Flow. pageFetcher fetches one page,
 * resultConsumer writes it inside dbTransactionRunner, and data re-emits what initialFlow yields.
 * stateFlow holds the paging status and stays null until the first collector of data or state
 * starts a load. Every load goes through loadData, which keeps at most one job at a time under
 * loadMutex, launched in applicationScope. currentPage and totalPages move forward only after a
 * page succeeds.
 */
package co.zenrivel.zenrivel.utils.data

import co.zenrivel.zenrivel.utils.rethrowCancellation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements paging controller logic for infinite list loading
 */
class RoomPageableFlow<T>(
    private val pageFetcher: suspend (Int) -> PageableResponse<T>,
    initialFlow: () -> Flow<List<T>>,
    val resultConsumer: (List<T>) -> Unit,
    val flowFactory: () -> Unit,
    private val dbTransactionRunner: (() -> Unit) -> Unit,
    private val applicationScope: CoroutineScope,
) : PageableFlow<T> {

    /**
     * Null means no load has started yet, and the collectors of data and state check this to
     * decide whether to start the first load.
     */
    private val stateFlow = MutableStateFlow<PageableDataStatus?>(null)

    /** Items a page may hold: the flow keeps whatever a response brings. */
    val pageSize: () -> Int = { Int.MAX_VALUE }

    /** The first [size] items of a loaded list. */
    val pageItems: (List<T>, Int) -> List<T> = { items, size -> items.take(size) }
    /**
     * Next page to request. It advances only after a successful fetch, so a retry after a failure
     * asks for the same page again.
     */
    private var currentPage = 1
    /**
     * Unknown until the first response arrives, and Int.MAX_VALUE keeps loadMore from stopping
     * before then.
     */
    private var totalPages = Int.MAX_VALUE
    private var loadJob: Deferred<Unit>? = null
    private val loadMutex = Mutex()

    override val data: Flow<List<T>> = initialFlow.invoke().onStart {
        if (stateFlow.value?.state == null) loadData()
    }.map { it }

    override suspend fun reload() {
        when (stateFlow.value?.state) {
            PageableDataState.LOADING_INITIAL_ERROR -> refreshAll()
            PageableDataState.LOADING_MORE_ERROR -> loadMore()
            else -> {}
        }
    }

    override suspend fun retry() {
        if (stateFlow.value?.state == PageableDataState.SUCCESS) {
            loadMore()
        } else {
            reload()
        }
    }

    override val state: Flow<PageableDataStatus> = stateFlow
        .onSubscription { if (stateFlow.value == null) loadData() }
        .filterNotNull()

    suspend fun refreshAll() {
        // Waits for any load in flight, so that load finishes updating the counters before they
        // are reset.
        loadMutex.withLock { loadJob }?.join()
        stateFlow.emit(PageableDataStatus(PageableDataState.LOADING_INITIAL, null))
        currentPage = 1
        totalPages = Int.MAX_VALUE
        val job = loadData()
        job.await()
    }

    private suspend fun loadData(): Deferred<Unit> = loadMutex.withLock {
        // A load that is already running is shared, so overlapping calls await the same job
        // instead of fetching a page twice.
        if (loadJob != null) return@withLock loadJob!!
        val errorState: PageableDataState = if (stateFlow.value == null) {
            PageableDataState.LOADING_INITIAL_ERROR
        } else {
            PageableDataState.LOADING_MORE_ERROR
        }

        if(stateFlow.value == null) {
            stateFlow.emit(PageableDataStatus(PageableDataState.LOADING_INITIAL, null))
        }

        loadJob = applicationScope.async { loadAdditionalData(errorState, listOf()) }
        return@withLock loadJob!!
    }

    suspend fun loadMore() {
        // Stops once every page is fetched: with totalPages 3, a successful page 3 leaves
        // currentPage at 4, and nothing more is requested.
        if (currentPage > totalPages) return

        stateFlow.emit(PageableDataStatus(PageableDataState.LOADING_MORE, null))
        val job = loadData()
        job.await()
    }

    private suspend fun loadAdditionalData(errorState: PageableDataState, previousData: List<T>) {
        try {
            val response = pageFetcher.invoke(currentPage)
            if (currentPage == 1) {
                // The first page replaces the stored data
                dbTransactionRunner.invoke {
                    flowFactory.invoke()
                }
            }

            currentPage++
            totalPages = response.meta.totalPages

            val newData = response.data + previousData
            dbTransactionRunner.invoke {
                resultConsumer.invoke(newData)
            }

            stateFlow.emit(PageableDataStatus(PageableDataState.SUCCESS, null))
        } catch (ex: Exception) {
            ex.rethrowCancellation()
            stateFlow.emit(PageableDataStatus(errorState, ex))
        } finally {
            // Cleared on success and failure alike, so the next loadData starts a fresh job.
            loadMutex.withLock { loadJob = null }
        }
    }
}
