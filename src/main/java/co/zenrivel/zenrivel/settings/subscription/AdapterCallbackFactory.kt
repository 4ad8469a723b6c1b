/*
 * Handles a tap on a product and billing cycle in the subscription list. It finds the product's
 * price for that cycle, tracks the selection and stores it in SubscriptionViewModel. It then posts
 * the next step to the view model's pauseEvent.
 */
package co.zenrivel.zenrivel.settings.subscription

import co.zenrivel.zenrivel.analytics.events.ConsumerProductSelected
import co.zenrivel.zenrivel.models.ConsumerProduct
import co.zenrivel.zenrivel.models.ProductPrice
import tracking.track

// Handles the selection of a product and billing cycle in the subscription list
internal class AdapterCallbackFactory(private val fragment: SubscriptionFragment): (ConsumerProduct, ProductPrice.BillingCycle) -> Unit {

    override fun invoke(
        consumerProduct: ConsumerProduct,
        billingCycle: ProductPrice.BillingCycle
    ) {
        val viewModel = fragment.model as SubscriptionViewModel

        // first throws NoSuchElementException if the product has no price for the chosen cycle. In
        // that case nothing is tracked or stored.
        val newProductPrice = consumerProduct.consumerProductPrices.first {
            it.billingCycle == billingCycle
        }

        val productSelectedEvent = ConsumerProductSelected(
            id = consumerProduct.id,
            title = consumerProduct.name,
            price = newProductPrice.unitAmount.toString()
        )
        viewModel.analytics.track(productSelectedEvent)

        viewModel.selectedProductPrice = newProductPrice

        fun launchWebView(): String? {
            return newProductPrice.links.newSubscription?.href
        }

        val pauseEvent = viewModel.pauseEvent

        // A monthly price posts LaunchPaymentFlow only when its newSubscription href is non-null;
        // a null href posts nothing. Every other cycle posts LoadingState.
        when (billingCycle) {
            ProductPrice.BillingCycle.MONTHLY -> {
                launchWebView()?.let { pauseEvent.value = LaunchPaymentFlow(it) }
            }
            else -> {
                pauseEvent.value = LoadingState.INSTANCE
            }
        }
    }

}
