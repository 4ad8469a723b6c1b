package receiver

/** Takes a list delivered under a key. */
interface KeyedListReceiver {
    fun receive(key: String?, list: List<*>?)
}
