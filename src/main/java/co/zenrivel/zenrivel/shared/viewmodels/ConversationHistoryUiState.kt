/*
 * Summarizes one past conversation as a UserSummary, exposing its creation time as the timestamp.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import kotlinx.datetime.Instant

data class ConversationHistoryUiState(
    override val id: String,
    override val name: String?,
    val createdAt: Instant?
) : UserSummary {
    override val timestamp: Instant?
        get() = createdAt
}
