/*
 * Holds AutoCloseable resources, some in a set and some under string keys, with both collections
 * guarded by one lock. Once closed is set, anything added is closed at once instead of stored.
 * Replacing a keyed entry closes the entry it displaces, outside the lock. The scope constructor
 * registers the scope's context under a fixed key so closing that entry cancels it.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import sync.SyncLock

class ViewModelCloseables {
    val lock = SyncLock(3)
    val closeablesByKey = mutableMapOf<String, AutoCloseable>()
    val closeables = mutableSetOf<AutoCloseable>()
    @Volatile
    var closed = false

    constructor() {}

    /**
     * Wraps the scope's context so closing this entry cancels that context.
     */
    constructor(scope: CoroutineScope) {
        replaceCloseable(
            "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY",
            CloseableCoroutineScope(scope.coroutineContext)
        )
    }

    fun addCloseable(closeable: AutoCloseable) {
        // Read outside the lock; @Volatile makes the latest write visible to every thread.
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) { closeables.add(closeable) }
    }

    /**
     * Replaces the existing closeable associated with the given key and closes the previous
     * closeable using [closeQuietly]. Exceptions thrown while closing are rethrown as
     * RuntimeException.
     */
    fun replaceCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        val oldCloseable: AutoCloseable? = synchronized(lock) {
            closeablesByKey.put(key, closeable)
        }
        // Runs outside the lock; oldCloseable is null when the key was new, and closeQuietly
        // ignores null.
        closeQuietly(oldCloseable)
    }

    companion object {
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
