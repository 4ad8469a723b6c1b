package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import memorycache.MemoryKey

/** A request that succeeded, with where its image came from. */
class p(
    @JvmField val drawable: Drawable,
    @JvmField val request: i_2,
    @JvmField val dataSource: DataSource,
    @JvmField val memoryCacheKey: MemoryKey?,
    @JvmField val diskCacheKey: String?,
    @JvmField val isSampled: Boolean,
    @JvmField val isPlaceholderCached: Boolean,
)
