/*
 * Carries a per-month session count as a Serializable Bundle value.
 */
package co.zenrivel.zenrivel.settings.subscription

import java.io.Serializable

internal data class SubscriptionArgs(val sessionPerMonth: Int) : Serializable
