package app.cachelock;

import androidx.collection.E_2;

import kotlin.Unit;

/**
 * The cache field is public, so the lock in clearCache only orders callers that also lock on this
 * object.
 */
public final class LockedCache {

    public final E_2 cache = new E_2();

    /**
     * Runs under the instance lock, so it is ordered against other code that synchronizes on this
     * LockedCache.
     */
    public final void clearCache() {
        synchronized (this) {
            cache.c();
            Unit unit = Unit.INSTANCE;
        }
    }
}
