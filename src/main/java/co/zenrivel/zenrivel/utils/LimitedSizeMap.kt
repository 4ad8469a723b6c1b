package co.zenrivel.zenrivel.utils

/**
 * A map that keeps at most maxSize entries, dropping the oldest one when a new one would exceed it.
 */
class LimitedSizeMap<K, V>(private val maxSize: Int = 100) : LinkedHashMap<K, V>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
