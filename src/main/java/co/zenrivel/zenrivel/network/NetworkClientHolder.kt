package co.zenrivel.zenrivel.network

import co.zenrivel.zenrivel.network.services.ServiceHolder
import co.zenrivel.zenrivel.utils.ServiceLocator
import co.zenrivel.zenrivel.utils.ServiceLocator2

object NetworkClientHolder {
    /**
     * This and getClient() build separate factories; only getClient() caches in the locator. Both
     * use the default cluster while nobody is signed in (the splash's version check runs then).
     */
    val instance by lazy { RetrofitClientFactory(ServiceLocator2.getService().clusterConfigOrDefault()) }

    fun getClient(): RetrofitClientFactory {
        val locator = ServiceLocator2.getService()
        return locator.services.getOrPut(RetrofitClientFactory::class.java) {
            RetrofitClientFactory(locator.clusterConfigOrDefault())
        } as RetrofitClientFactory
    }

    private fun ServiceLocator.clusterConfigOrDefault() = clusterConfig ?: ServiceHolder.instance.getDefaultClusterConfig()
}

/**
 * The shared factory of the API clients, built on first use for the signed-in cluster, or for the
 * default cluster when nobody is signed in yet (the sign-in calls themselves go through it).
 */
val retrofitClientFactory: RetrofitClientFactory by lazy {
    val clusters = ServiceHolder.instance
    RetrofitClientFactory(clusters.currentClusterConfig ?: clusters.getDefaultClusterConfig())
}
