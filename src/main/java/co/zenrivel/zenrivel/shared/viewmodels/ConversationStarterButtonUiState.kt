/*
 * Chat card button for a conversation starter that shows the starter text while carrying separate
 * response content, topic and analytics.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class ConversationStarterButtonUiState(
    val conversationStarter: String,
    val responseContent: String,
    val topic: String?,
    val analytics: ConversationStarterAnalyticsData,
) : NavigationEvents, ChatCardButtonUiState {
    override val displayContent: String
        get() = conversationStarter
}
