/*
 * Holds the newSubscription link that AdapterCallbackFactory posts for monthly prices.
 */
package co.zenrivel.zenrivel.settings.subscription

data class LaunchPaymentFlow(val subscriptionUrl: String): SubscriptionState
