package app.entity

import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.ixvetor.model.UploadingState
import co.zenrivel.zenrivel.network.data.responses.TimelineArtifact
import java.util.Date

/**
 * A timeline artifact of one member: one being uploaded holds [uploadingState], one loaded from
 * the server holds [timelineArtifact].
 */
data class TimelineArtifactEntity(
    val id: String,
    val createdAt: Date,
    val memberId: Int,
    val read: Boolean,
    val isMine: Boolean,
    val contentType: IxveTorViewData.ContentType,
    val uploadingState: UploadingState?,
    val timelineArtifact: TimelineArtifact? = null
) : ArtifactItem
