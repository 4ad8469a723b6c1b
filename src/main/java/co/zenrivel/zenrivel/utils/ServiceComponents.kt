package co.zenrivel.zenrivel.utils

import co.zenrivel.zenrivel.network.NetworkClientHolder
import co.zenrivel.zenrivel.network.apis.ConsumerProductsApi

/** The services behind the subscription screens, taken from the app's service locator. */
class ServiceComponents(private val locator: ServiceLocator) {
    /** The subscription data lives in the track repository. */
    fun subscriptionService() = locator.trackRepository

    /** The paywall offers the consumer products. */
    fun paywallService(): ConsumerProductsApi =
        NetworkClientHolder.getClient().retrofit.create(ConsumerProductsApi::class.java)

    companion object {
        @JvmStatic
        fun get(): ServiceComponents = ServiceComponents(ServiceLocator.get())
    }
}
