package co.zenrivel.zenrivel.shared.viewmodels

import co.zenrivel.zenrivel.ArtifactMessage
import co.zenrivel.zenrivel.shared.models.CoachingStyle

import java.util.ArrayList

/**
 * messages is a mutable ArrayList, and copy() is shallow, so copies share the same list.
 */
data class ConversationUiState(
    val conversationId: String,
    val conversationTitle: String,
    val conversationBehavior: String,
    val isThinking: Boolean,
    val canSend: Boolean,
    val messages: ArrayList<ArtifactMessage>,
    val coachingStyle: CoachingStyle?,
    val complianceMessage: String?,
)
