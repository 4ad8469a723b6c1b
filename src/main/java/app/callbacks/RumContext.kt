package app.callbacks

import java.util.UUID

/**
 * RUM context of the current application session.
 */
data class RumContext(
    val applicationId: String,
    val sessionId: String,
    val sessionState: String,
) {
    companion object {
        @JvmField
        val ZERO_UUID: String = UUID(0, 0).toString()
    }
}
