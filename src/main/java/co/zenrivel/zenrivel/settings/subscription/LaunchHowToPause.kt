/*
 * A SubscriptionState holding one how-to-pause URL; equality compares that URL.
 */
package co.zenrivel.zenrivel.settings.subscription

data class LaunchHowToPause(val url: String): SubscriptionState
