package memorycache

/** An image loader's memory cache. */
interface MemoryStore
