/*
 * Memoizes values by key for coroutines. The lookup and any load run under one mutex, so loads
 * never overlap, and a key already holding a non-null value is not loaded again.
 */
package org.jetbrains.compose.resources

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AsyncCache<K: Any, V> {
    val a = Mutex()
    val b = LinkedHashMap<K, V>()

    suspend fun getOrLoad(key: K, load: (K) -> V): V =
        coroutineScope {
            a.withLock {
                b.getOrPut(key) {
                    load(key)
                }
            }
        }
}
