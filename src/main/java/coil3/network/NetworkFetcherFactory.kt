package coil3.network

import android.content.Context
import co.zenrivel.zenrivel.repositories.persistence.ServiceFactory
import co.zenrivel.zenrivel.ui.mvvm.SwitchInvoker
import coil3.p
import coil3.request.n_2
import coil3.v_2
import fetch.Fetcher

/**
 * NetworkFetcherFactory creates a [NetworkFetcher] for http(s) data.
 *
 * The [okHttpClientFactory] and the [cacheStrategyFactory] are wrapped with a [Lazy] so that
 * each is only evaluated once, when it is first needed.
 *
 * The [connectivityCheckerFactory] is invoked only once, with the context of the first
 * accepted request.
 */
class NetworkFetcherFactory(
    okHttpClientFactory: () -> CallFactory,
    cacheStrategyFactory: () -> CacheStrategy,
    connectivityCheckerFactory: (Context) -> ConnectivityChecker
) : Fetcher.Factory<v_2> {

    /**
     * Uses default factories for the cache strategy and the connectivity checker.
     */
    constructor(serviceFactory: ServiceFactory) : this(
        serviceFactory, ServiceFactory(21), NetworkObserver.Companion::Factory
    )

    private val okHttpClient: Lazy<CallFactory> = lazy(okHttpClientFactory)
    private val cacheStrategy: Lazy<CacheStrategy> = lazy(cacheStrategyFactory)
    /**
     * The factory is cleared after its first call, so the lambda is released and the stored
     * checker is reused.
     */
    private var checkerFactory: ((Context) -> ConnectivityChecker)? = connectivityCheckerFactory
    private var checker: ConnectivityChecker? = null

    override fun create(data: v_2, options: n_2, imageLoader: p): Fetcher? {
        // Only accept requests with http(s) schemes.
        val scheme = data.c
        // Returning null declines the data, leaving non-http(s) schemes to other factories.
        if (scheme != "http" && scheme != "https") return null

        val url = data.a
        // A new adapter lazy is made per request, while the client and cache strategy are shared
        // by all fetchers.
        val adapterLazy = lazy(SwitchInvoker(imageLoader, 12))
        // The lock ensures that concurrent first requests invoke the checker factory once and all
        // receive the same checker.
        val connectivityChecker = synchronized(this@NetworkFetcherFactory) {
            if (checker == null) {
                checker = checkerFactory!!.invoke(options.a)
                checkerFactory = null
            }
            checker!!
        }
        return NetworkFetcher(
            url,
            options,
            okHttpClient,
            adapterLazy,
            cacheStrategy,
            connectivityChecker
        )
    }
}
