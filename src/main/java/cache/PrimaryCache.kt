package cache

/** The strongly held level of the image memory cache. */
interface PrimaryCache
