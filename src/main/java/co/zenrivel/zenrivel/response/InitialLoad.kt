package co.zenrivel.zenrivel.response

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Loads the data source and caches every emitted result in the manager's state.
internal fun <T> CachingResultManager<T>.initialLoad(): Job =
    applicationScope.launch {
        // Keeps collecting after the first result, so later emissions update the cache.
        dataSource.invoke()
            .collect(InitialLoadCollector(this@initialLoad))
    }
