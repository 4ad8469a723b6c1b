/*
 * Cached image paired with extras; equality and hashing cover both, so the same image with
 * different extras counts as a different value.
 */
package app.cache

import coil3.Image

class CacheValue(
    val image: Image,
    extras: Map<String, String>,
) {
    val extras: Map<String, String> = extras.toMap()

    override fun equals(other: Any?): Boolean {
        return this === other || other is CacheValue &&
            image == other.image &&
            this.extras == other.extras
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString() = "Value(image=$image, extras=$extras)"
}
