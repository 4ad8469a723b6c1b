package cache

/** Something that names its own cache key; keys are numbered as they are joined. */
interface CacheKeyProvider {
    fun getCacheKey(): String
}
