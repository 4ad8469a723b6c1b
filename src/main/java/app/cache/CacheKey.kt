/*
 * Cache key made of a string plus extras; equality and hashing both use the string and the extras
 * map, so keys with different extras never match.
 */
package app.cache

class CacheKey(
    val key: String,
    extras: Map<String, String>,
) {
    val extras: Map<String, String> = extras.toMap()

    override fun equals(other: Any?): Boolean {
        return this === other || other is CacheKey &&
            key == other.key &&
            this.extras == other.extras
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString() = "Key(key=$key, extras=$extras)"
}
