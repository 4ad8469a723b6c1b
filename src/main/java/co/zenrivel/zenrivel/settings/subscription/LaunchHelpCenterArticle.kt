/*
 * A SubscriptionState holding one help-article URL; equality compares that URL.
 */
package co.zenrivel.zenrivel.settings.subscription

data class LaunchHelpCenterArticle(val url: String): SubscriptionState
