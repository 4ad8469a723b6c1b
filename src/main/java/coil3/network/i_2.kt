package coil3.network

/** The app's name for its network fetcher factory. */
typealias i_2 = NetworkFetcherFactory
