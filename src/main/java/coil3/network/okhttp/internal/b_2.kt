package coil3.network.okhttp.internal

import coil3.Uri
import coil3.annotation.InternalCoilApi
import coil3.fetch.Fetcher
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.util.FetcherServiceLoaderTarget
import kotlin.reflect.KClass

/** Coil's OkHttp network fetcher, as the service loader offers it for URIs. */
@OptIn(InternalCoilApi::class)
class b_2 : FetcherServiceLoaderTarget<Uri> {
    override fun factory(): Fetcher.Factory<Uri> = OkHttpNetworkFetcherFactory()

    override fun type(): KClass<Uri> = Uri::class
}
