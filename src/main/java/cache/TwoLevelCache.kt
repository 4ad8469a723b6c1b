package cache

/** The image memory cache: a strong level [primary] backed by a weak level [secondary]. */
class TwoLevelCache(val primary: PrimaryCache, val secondary: SecondaryCache)
