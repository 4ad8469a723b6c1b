/*
 * Describes one conversation artifact with its read flag, content type, optional upload state and
 * view data; it shares the ArtifactItem type with ArtifactLoadingState.
 */
package app.entity

import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.ixvetor.model.UploadingState
import java.util.Date

data class IxveTorArtifactEntity(
    val id: String,
    val createdAt: Date,
    val conversationId: Long,
    val read: Boolean,
    val contentType: IxveTorViewData.ContentType,
    val uploadingState: UploadingState?,
    val artifactViewData: IxveTorViewData?
) : ArtifactItem {

    companion object
}
