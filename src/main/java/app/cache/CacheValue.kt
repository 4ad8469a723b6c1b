package app.cache

import coil3.k_2
import coil3.util.e_2

class CacheValue(
    val image: k_2,
    extras: Map<String, String>,
) {
    val extras: Map<String, String> = e_2.g(extras)

    override fun equals(other: Any?): Boolean {
        return this === other || other is CacheValue &&
            image == other.image &&
            this.extras == other.extras
    }

    /**
     * Hash mixes image and extras exactly as equals compares them, so equal values always share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString() = "Value(image=$image, extras=$extras)"
}
