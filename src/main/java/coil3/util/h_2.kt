package coil3.util

import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory

/** The fetchers ([a]) and decoders ([b]) offered to every image loader, loaded once. */
@OptIn(coil3.annotation.InternalCoilApi::class)
object h_2 {
    @JvmField
    val a: Lazy<List<FetcherServiceLoaderTarget<*>>> = lazy {
        @Suppress("UNCHECKED_CAST")
        (ServiceFactory(23).invoke() as List<FetcherServiceLoaderTarget<*>>)
    }

    @JvmField
    val b: Lazy<List<DecoderServiceLoaderTarget>> = lazy {
        @Suppress("UNCHECKED_CAST")
        (ServiceFactory(24).invoke() as List<DecoderServiceLoaderTarget>)
    }
}
