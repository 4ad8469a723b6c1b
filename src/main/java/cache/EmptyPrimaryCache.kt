package cache

/** A strong level that keeps nothing, so every image goes straight to [secondary]. */
class EmptyPrimaryCache(val secondary: SecondaryCache, val kind: Int) : PrimaryCache
