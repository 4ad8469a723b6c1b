/*
 * Carries one URL as a ViewState; equality compares only that URL.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class LaunchCancelFlow(
    val url: String,
) : ViewState
