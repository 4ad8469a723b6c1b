package co.zenrivel.zenrivel.ixvetor.model

import app.entity.IxveTorArtifactEntity
import app.entity.TimelineArtifactEntity

/** A copy of the entity holding [uploadingState]. */
fun IxveTorArtifactEntity.withUploadingState(uploadingState: UploadingState?): IxveTorArtifactEntity =
    copy(uploadingState = uploadingState)

/** A copy of the entity holding [uploadingState]. */
fun TimelineArtifactEntity.withUploadingState(uploadingState: UploadingState?): TimelineArtifactEntity =
    copy(uploadingState = uploadingState)
