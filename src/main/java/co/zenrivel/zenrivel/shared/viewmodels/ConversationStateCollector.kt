/*
 * Applies each AiCoachingData update to the shared view model, then republishes its state. Without
 * AI personalization consent, it emits NoConsentError and clears the loaded flag, which the caller
 * shares by reference. Otherwise, it stores the conversations, ink sessions and banner text, runs
 * the reload function while the flag is false, and refreshes the history list.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ConversationStateCollector(
    // boolean to determine if conversation has been loaded
    private val loadingFlag: Ref.BooleanRef,
    private val viewModel: AiCoachingViewModel,
    private val reloadFunction: suspend () -> Unit
) : FlowCollector<AiCoachingData> {

    override suspend fun emit(conversationState: AiCoachingData) {
        val (user, organization) = conversationState.userAndOrg
        // check for privacy settings
        if (!user.consentToAIPersonalization) {
            loadingFlag.element = false
            viewModel.state.emit(NoConsentError(viewModel.viewModelState()))
            return
        }
        viewModel.conversations =
            conversationState.conversationInfos.sortedWith(compareByDescending { it.createdAt })
        viewModel.inkSessions = conversationState.inkSessions
        val ruleSet = organization.configurableBanner
        // Text appears only when visible is true; shortText wins over displayText, and a null rule
        // set gives null.
        val displayText =
            if (ruleSet?.visible == true) ruleSet.shortText ?: ruleSet.displayText else null
        viewModel.bannerText = displayText

        // load initial conversation if not loaded already
        if (!loadingFlag.element) {
            reloadFunction()
            // Set after the reload, so a reload that throws leaves the flag false and the next
            // emission retries.
            loadingFlag.element = true
        }
        val state = viewModel.state.value
        if (state is SettingsAndAiCoachingState) {
            val conversations = viewModel.historicalConversations()
            val currentConversationState = state.aiCoachingUiState.currentConversationLoadingState
            viewModel.state.emit(
                SettingsAndAiCoachingState(
                    state.settingsState,
                    AiCoachingUiState(
                        historicalConversations = conversations,
                        currentConversationLoadingState = currentConversationState
                    )
                )
            )
        }
    }
}
