package androidx.collection

/** A map with the short names the registries use: j removes and returns, l stores. */
class S_2<K, V> : LinkedHashMap<K, V>() {
    fun j(key: K): V? = remove(key)

    fun l(key: K, value: V) {
        put(key, value)
    }
}
