package app.functions

import analytics.Analytics
import co.zenrivel.zenrivel.analytics.events.ConversationStarterClicked
import co.zenrivel.zenrivel.shared.viewmodels.ConversationStarterButtonUiState

/**
 * The click on the conversation starter at [index]: it is tracked, then its response text is
 * handed to [onItemClick].
 */
class StarterSelectionAction(
    private val analytics: Analytics,
    private val index: Int,
    private val item: ConversationStarterButtonUiState,
    private val onItemClick: (Any?) -> Any?,
) : () -> Unit {
    override fun invoke() {
        val data = item.analytics
        analytics.trackEvent(
            ConversationStarterClicked(
                index, item.conversationStarter, item.topic, data.subtopic, data.intent, data.roleLevel, data.careerStage,
            ),
        )
        onItemClick(item.responseContent)
    }
}
