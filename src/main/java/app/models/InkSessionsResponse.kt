/*
 * Wraps the list of ink sessions found under the "lighthouse/ink_sessions" key.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InkSessionsResponse(
    @SerialName("lighthouse/ink_sessions")
    val inkSessions: List<InkSession>,
)
