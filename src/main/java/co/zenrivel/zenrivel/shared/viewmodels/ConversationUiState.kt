package co.zenrivel.zenrivel.shared.viewmodels

import co.zenrivel.zenrivel.shared.models.CoachingStyle

import java.util.ArrayList

/**
 * copy() is shallow, so copies share the same messages list.
 */
data class ConversationUiState(
    val conversationId: String,
    val conversationTitle: String,
    val conversationBehavior: String,
    val isThinking: Boolean,
    val canSend: Boolean,
    val messages: List<Message>,
    val coachingStyle: CoachingStyle?,
    val complianceMessage: String?,
)
