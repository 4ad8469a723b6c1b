/*
 * Pairs a ViewModelState with an AiCoachingUiState, but getState returns only the settings part.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class SettingsAndAiCoachingState(
    val settingsState: ViewModelState,
    val aiCoachingUiState: AiCoachingUiState
) : BaseViewModel() {
    override fun getState(): ViewModelState = settingsState

    /**
     * Uses the label Data instead of the class name, as SubscriptionViewDataState does.
     */
    override fun toString(): String =
        "Data(settingsState=$settingsState, aiCoachingUiState=$aiCoachingUiState)"
}
