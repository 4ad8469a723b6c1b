/*
 * Converts app model enums into analytics event enums: content types become artifact types and
 * participant roles become conversation roles.
 */
package analytics

import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.analytics.events.ArtifactType
import co.zenrivel.zenrivel.analytics.events.RoleInConversation
import co.zenrivel.zenrivel.models.Participant

object AnalyticsMappers {

    fun toArtifactType(type: IxveTorViewData.ContentType): ArtifactType {
        return when (type) {
            IxveTorViewData.ContentType.VIDEO -> ArtifactType.VIDEO
            IxveTorViewData.ContentType.AUDIO -> ArtifactType.AUDIO
            IxveTorViewData.ContentType.ACTIVITY -> ArtifactType.COACH_ASSIGNED_ACTIVITY
            IxveTorViewData.ContentType.TEXT -> ArtifactType.TEXT
            IxveTorViewData.ContentType.ATTACHMENT -> ArtifactType.ATTACHMENT
            // UNKNOWN has no artifact type, so error() throws IllegalStateException here; callers
            // must filter it out first.
            IxveTorViewData.ContentType.UNKNOWN -> error("Unexpected contentType")
        }
    }

    /**
     * Any role other than COACH or MEMBER becomes RoleInConversation.UNKNOWN instead of throwing,
     * unlike toArtifactType.
     */
    fun toRoleInConversation(role: Participant.Role): RoleInConversation {
        return when (role) {
            Participant.Role.COACH -> RoleInConversation.COACH
            Participant.Role.MEMBER -> RoleInConversation.MEMBER
            else -> RoleInConversation.UNKNOWN
        }
    }
}
