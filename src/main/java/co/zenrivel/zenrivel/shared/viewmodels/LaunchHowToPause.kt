/*
 * Carries one URL as a ViewState; equality compares only that URL.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class LaunchHowToPause(
    val url: String,
) : ViewState
