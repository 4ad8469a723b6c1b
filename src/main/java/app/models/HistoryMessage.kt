/*
 * Serializable chat history entry that pairs a sender string with its message text.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class HistoryMessage(
    val sender: String,
    val text: String,
)
