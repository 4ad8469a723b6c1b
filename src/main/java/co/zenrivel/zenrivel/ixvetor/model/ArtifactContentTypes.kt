/*
 * Maps a timeline artifact to a view content type.
 */
package co.zenrivel.zenrivel.ixvetor.model

import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType.ATTACHMENT
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType.AUDIO
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType.TEXT
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType.UNKNOWN
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType.VIDEO
import co.zenrivel.zenrivel.network.data.responses.TimelineArtifact

object ArtifactContentTypes {

    fun resolveContentType(timelineArtifact: TimelineArtifact): IxveTorViewData.ContentType {
        // Order matters: ACTIVITY wins whatever the subtype, and subtype prefixes are checked
        // before the MESSAGE fallback. So a MESSAGE with subtype "audio/mpeg" becomes AUDIO, while
        // one with a null or unmatched subtype becomes ATTACHMENT; anything else is UNKNOWN.
        return when {
            timelineArtifact.artifactType == TimelineArtifact.ArtifactType.ACTIVITY -> IxveTorViewData.ContentType.ACTIVITY
            AUDIO.matches(timelineArtifact.subtype) -> AUDIO
            VIDEO.matches(timelineArtifact.subtype) -> VIDEO
            TEXT.matches(timelineArtifact.subtype) -> TEXT
            timelineArtifact.artifactType == TimelineArtifact.ArtifactType.MESSAGE -> ATTACHMENT
            else -> UNKNOWN
        }
    }
}
