package coil3.request

import coil3.Extras

/** Request size options: [b] is the largest bitmap size to decode. */
object h_2 {
    @JvmField val b = Extras.Key.maxBitmapSize

    /** The transformations applied to the image. */
    @JvmField val a = Extras.Key.transformations

    /** Whether a file's last-modified time goes into its cache key. */
    @JvmField val c = Extras.Key.addLastModifiedToFileCacheKey
}
