package memorycache

/** The memory cache key of an image: its cache key and the extras it was made with. */
data class MemoryKey(val key: String, val extras: Map<String, String>)
