package app.models

import kotlinx.serialization.Serializable

/**
 * inkSessions has no default, so a payload without it fails to decode.
 */
@Serializable
data class InkSessionsResponse(
    val inkSessions: List<InkSession>,
)
