package delivery

/** Delivers a list to [receiver] under [key]. */
class KeyedListTask(@JvmField val receiver: Any?, @JvmField val key: Any?)
