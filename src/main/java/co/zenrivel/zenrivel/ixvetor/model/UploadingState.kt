/*
 * Holds an upload attempt for one conversation member: its payload, attempt count and failure
 * flag.
 */
package co.zenrivel.zenrivel.ixvetor.model

import java.util.Date

data class UploadingState(
    val conversationId: Long,
    val memberId: Int,
    val file: ArtifactUploadPayload,
    val createdAt: Date?,
    val uploadAttempt: Int,
    val failed: Boolean
)
