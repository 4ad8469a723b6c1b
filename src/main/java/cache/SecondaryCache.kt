package cache

/** The weakly held level of the image memory cache. */
class SecondaryCache(val kind: Int)
