/*
 * Binds one timeline row. bind first requires the item to be a TimelineArtifactEntity and then
 * picks one of two renderings, both drawn by U5_2. An entity that has an uploadingState is drawn
 * from its failed flag with an IxveTorCallback of variant 0. Any other entity is drawn from its
 * timelineArtifact fields with variant 1. The compact flag and the date provider given to the
 * constructor reach only the second rendering.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.network.data.responses.TimelineArtifact
import app.entity.ArtifactItem
import app.entity.TimelineArtifactEntity
import co.zenrivel.zenrivel.utils.date.DateDisplayTextProvider
import com.google.android.gms.internal.mlkit_vision_face_bundled.U5_2
import app.ui.binding.ProgressItemBinding

internal class TimelineArtifactViewHolder(
    private val binding: ProgressItemBinding,
    private val compact: Boolean,
    @JvmField val timelineArtifactClickListener: (@ParameterName(name = "artifact") ArtifactItem) -> Unit,
    @JvmField val retryFailedUploadClickListener: (@ParameterName(name = "artifact") ArtifactItem) -> Unit,
    private val dateTimeDisplayProvider: DateDisplayTextProvider,
) : AsyncItemViewHolder(binding.getRoot()) {
    override fun bind(item: ArtifactItem) {
        // Any other ArtifactItem subtype cannot be bound here, so the cast fails with an
        // IllegalStateException that names the actual class.
        val it: TimelineArtifactEntity =
            item as? TimelineArtifactEntity
                ?: throw IllegalStateException(
                    "Expected TimelineArtifactEntity but got " + item.javaClass.simpleName
                )
        val uploadingState = it.uploadingState
        when {
            // uploadingState takes precedence: while it is present, timelineArtifact is never
            // read.
            uploadingState != null ->
                U5_2.c(
                    binding,
                    uploadingState.failed,
                    IxveTorCallback(this, item, 0),
                )
            else -> {
                // An entity with neither an uploadingState nor an artifact cannot be shown, and
                // the exception reports its id.
                val artifact: TimelineArtifact =
                    it.timelineArtifact
                        ?: throw IllegalStateException(
                            "Expected either uploadingState or artifact on artifact " +
                                it.id
                        )
                val callback = IxveTorCallback(this, item, 1)
                val title = artifact.title
                val actor = artifact.actor
                val createdAt = artifact.createdAt
                val contentType = it.contentType
                val activityType = IxveTorViewData.ContentType.ACTIVITY
                // Activities show no duration
                val duration = if (contentType === activityType) null else artifact.duration
                // Arguments are positional, so any change to U5_2.d's parameter order must be
                // mirrored here. The activity check is passed on as a flag as well as used to drop
                // the duration, and the last argument is always false.
                U5_2.d(
                    dateTimeDisplayProvider,
                    binding,
                    callback,
                    compact,
                    title,
                    actor,
                    it.isMine,
                    createdAt,
                    duration,
                    contentType === activityType,
                    artifact.hasXrays,
                    artifact.imageUrl,
                    artifact.viewed,
                    false,
                )
            }
        }
    }
}
