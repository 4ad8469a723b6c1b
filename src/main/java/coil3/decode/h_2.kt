package coil3.decode

import coil3.ImageLoader
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import fetch.FetchedSource

/** The app's decoder factory: [a] picks a decoder from the fetched source and the options. */
interface h_2 : Decoder.Factory {
    fun a(result: FetchedSource, options: Options): Decoder?

    override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? =
        a(result, options)
}
