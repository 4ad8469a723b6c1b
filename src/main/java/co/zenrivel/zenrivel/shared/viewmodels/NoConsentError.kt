package co.zenrivel.zenrivel.shared.viewmodels

/**
 * Holds only the settings state; no conversation data is attached to it.
 */
data class NoConsentError(
    override val settingsState: DataHolder
) : BaseViewModel()
