/*
 * Base for bitmap transformations whose final equals, hashCode and toString depend only on
 * cacheKey, so instances sharing a key compare equal.
 */
package image

import android.graphics.Bitmap

import app.image.size.Size

abstract class Transformation {
    abstract val cacheKey: String

    abstract fun transform(input: Bitmap, size: Size): Bitmap

    final override fun equals(other: Any?): Boolean {
        return this === other || other is Transformation && cacheKey == other.cacheKey
    }

    final override fun hashCode() = cacheKey.hashCode()

    final override fun toString() = "${this::class.simpleName}(cacheKey=$cacheKey)"
}
