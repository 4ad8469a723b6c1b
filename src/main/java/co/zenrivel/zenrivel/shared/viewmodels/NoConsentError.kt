/*
 * Consent-missing state that reports its wrapped settings state as its own.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class NoConsentError(
    val settingsState: ViewModelState
) : BaseViewModel() {
    override fun getState(): ViewModelState = settingsState
}
