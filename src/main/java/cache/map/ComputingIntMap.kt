package cache.map

/**
 * A map with Int keys that computes and caches the value for a key on lookup if it hasn't been
 * put yet.
 */
class ComputingIntMap<V : Any>(private val loader: (Int) -> V) : MutableMap<Int, V> {
    private val cache = HashMap<Int, V>()

    override val size: Int
        get() {
            return cache.size
        }

    override val entries get() = cache.entries

    override val keys get() = cache.keys

    override val values get() = cache.values

    override fun clear() {
        cache.clear()
    }

    /**
     * The loader is not run here; a key counts only after get or put has stored it.
     */
    override fun containsKey(key: Int): Boolean {
        return cache.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return cache.containsValue(value)
    }

    /**
     * A miss runs loader and stores the result, so get never returns null and may grow size; a
     * throwing loader stores nothing.
     */
    override fun get(key: Int) = cache.getOrPut(key) { loader(key) }

    override fun isEmpty(): Boolean {
        return cache.isEmpty()
    }

    override fun put(key: Int, value: V): V? {
        return cache.put(key, value)
    }

    override fun putAll(from: Map<out Int, V>) {
        cache.putAll(from)
    }

    override fun remove(key: Int): V? {
        return cache.remove(key)
    }
}
