package co.zenrivel.zenrivel.utils.data

import kotlinx.coroutines.flow.Flow

/**
 * A paged list read as flows: its items so far and its loading state, with the calls that load
 * again after a failure or load the next page.
 */
interface PageableFlow<T> : PageableMarker {
    val data: Flow<List<T>>

    val state: Flow<PageableDataStatus>

    suspend fun reload()

    suspend fun retry()
}
