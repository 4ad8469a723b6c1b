package a5

import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget

/**
 * Orders service-loaded image components by priority, highest first: kind 17 fetchers, kind 18
 * decoders.
 */
@OptIn(coil3.annotation.InternalCoilApi::class)
class ByPriorityDescending(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        17 -> (b as FetcherServiceLoaderTarget<*>).priority().compareTo((a as FetcherServiceLoaderTarget<*>).priority())
        else -> (b as DecoderServiceLoaderTarget).priority().compareTo((a as DecoderServiceLoaderTarget).priority())
    }
}
