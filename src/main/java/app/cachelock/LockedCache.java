/*
 * Keeps a public androidx scatter map and empties it inside a block synchronized on this
 * instance's monitor.
 */
package app.cachelock;

import androidx.collection.MutableScatterMap;

import kotlin.Unit;

public final class LockedCache {

    public final MutableScatterMap cache = new MutableScatterMap();

    public final void clearCache() {
        synchronized (this) {
            cache.clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
