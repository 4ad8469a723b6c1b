/*
 * A SubscriptionState holding one cancel-flow URL; equality compares that URL.
 */
package co.zenrivel.zenrivel.settings.subscription

data class LaunchCancelFlow(val url: String): SubscriptionState
