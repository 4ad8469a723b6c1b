/*
 * Carries one SubscriptionViewData as a ScreenEvents value rather than a BaseViewModel, overriding
 * only toString.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import subscription.model.SubscriptionViewData

data class SubscriptionViewDataState(val subscriptionViewData: SubscriptionViewData) : ScreenEvents {
    override fun toString(): String = "Data(subscriptionViewData=$subscriptionViewData)"
}
