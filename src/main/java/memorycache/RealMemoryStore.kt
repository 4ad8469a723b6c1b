package memorycache

/**
 * A memory cache of two levels: strongly held values first, then weakly held ones.
 */
class RealMemoryStore(val strongCache: StrongCache, val weakCache: WeakCache) : MemoryStore {

    class StrongCache {
        private val values = LinkedHashMap<MemoryKey, MemoryValue>()

        fun get(key: MemoryKey): MemoryValue? = values[key]
    }

    class WeakCache {
        val entries = LinkedHashMap<MemoryKey, ArrayList<WeakEntry>>()

        var operationsSinceCleanup = 0

        /** Drops the entries whose bitmap is gone, and the keys left without entries. */
        fun cleanUp() {
            operationsSinceCleanup = 0
            val iterator = entries.values.iterator()
            while (iterator.hasNext()) {
                val list = iterator.next()
                list.removeAll { it.bitmapRef.get() == null }
                if (list.isEmpty()) iterator.remove()
            }
        }
    }
}
