/*
 * Carries the current plan's name as a ViewState, compared by value.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class ShowCancelPendingPlanChangeConfirmation(
    val currentPlanName: String,
) : ViewState
