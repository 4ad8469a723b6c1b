package co.zenrivel.zenrivel.network

import co.zenrivel.zenrivel.utils.ServiceLocator2

object NetworkClientHolder {
    /**
     * This and getClient() build separate factories; only getClient() caches in the locator. Both
     * throw if clusterConfig is null.
     */
    val instance by lazy { RetrofitClientFactory(ServiceLocator2.getService().clusterConfig!!) }

    fun getClient(): RetrofitClientFactory {
        val locator = ServiceLocator2.getService()
        return locator.instances.getOrPut(RetrofitClientFactory::class.java) {
            RetrofitClientFactory(locator.clusterConfig!!)
        } as RetrofitClientFactory
    }
}
