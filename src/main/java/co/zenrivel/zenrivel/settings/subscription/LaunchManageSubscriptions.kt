/*
 * A SubscriptionState holding one manage-subscriptions URL; equality compares the URL.
 */
package co.zenrivel.zenrivel.settings.subscription

data class LaunchManageSubscriptions(val url: String): SubscriptionState
