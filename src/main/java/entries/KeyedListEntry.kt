package entries

/** A list entry sorted by its [key]. */
class KeyedListEntry(@JvmField val key: String)
