/*
 * Carries one subscription URL as a ViewState, compared by value.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class LaunchPaymentFlow(
    val subscriptionUrl: String,
) : ViewState
