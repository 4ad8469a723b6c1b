/*
 * Holds one history entry for display and serves its createdAt value as the timestamp that
 * UserSummary requires.
 */
package co.zenrivel.zenrivel.shared.viewmodels

import kotlinx.datetime.o_2

data class InkHistoryUiState(
    override val id: String,
    override val name: String,
    val createdAt: o_2?,
    val storyId: String,
    val sessionId: String
) : UserSummary {
    override val timestamp: o_2?
        get() = createdAt
}
