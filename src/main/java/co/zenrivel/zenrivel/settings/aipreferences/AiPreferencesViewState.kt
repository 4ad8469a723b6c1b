package co.zenrivel.zenrivel.settings.aipreferences

/**
 * UI state rendered by [AiPreferencesFragment].
 *
 * @property [sessionInsightsEnabled] checked state of the session insights switch
 * @property [aiPersonalizationEnabled] checked state of the personalized AI switch
 * @property [aiPersonalizationButtonState] whether the personalized AI controls are enabled, disabled or hidden
 */
data class AiPreferencesViewState (
    val sessionInsightsEnabled: Boolean,
    val aiPersonalizationEnabled: Boolean,
    val aiPersonalizationButtonState: AiPersonalizationButtonState
)
