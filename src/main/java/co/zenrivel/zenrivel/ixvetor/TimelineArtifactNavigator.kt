/*
 * Resolves a timeline artifact's call-to-action deep link into a navigation path. A message path
 * gets the artifact's source set on it. Any other resolved path is returned after an
 * ArtifactOpened event is tracked. An unresolved link is logged as an error and yields null.
 */
package co.zenrivel.zenrivel.ixvetor

import analytics.Analytics2
import analytics.toArtifactType
import co.zenrivel.zenrivel.ixvetor.model.ArtifactContentTypes
import co.zenrivel.zenrivel.analytics.events.ArtifactOpened
import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.analytics.events.RoleInConversation
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.navigation.NavigationPath
import co.zenrivel.zenrivel.navigation.NavigationPathResolver
import co.zenrivel.zenrivel.network.data.responses.TimelineArtifact
import co.zenrivel.zenrivel.utils.ErrorLogger

class TimelineArtifactNavigator {
    private val navigator = NavigationPathResolver()
    private val logger = ErrorLogger()
    private val analytics = Analytics2.analytics

    fun resolvePath(artifact: TimelineArtifact, user: User): NavigationPath? {

        // Viewed artifacts count as history and unviewed ones as inbox.
        val source = if (artifact.viewed) ArtifactSource.HISTORY else ArtifactSource.INBOX
        var navigationPath = navigator.resolveUri(artifact.links.ctaDeepLinkUrl?.href)

        if (navigationPath != null) {

            // Message paths are only copied with the source and are not tracked here.
            navigationPath = if (navigationPath is NavigationPath.ViewIxveTorMessage) {
                navigationPath.copy(source = source)
            } else {
                // The event marks the viewer as sender when actorId equals the user's id, and it
                // takes the role from asyncCoach.
                analytics.trackEvent(
                    ArtifactOpened(
                        source = source,
                        type = ArtifactContentTypes.resolveContentType(artifact).toArtifactType(),
                        conversationId = null,
                        id = artifact.artifactId.toInt(),
                        viewerIsSender = artifact.actorId == user.id,
                        role = if (user.asyncCoach) RoleInConversation.COACH else RoleInConversation.MEMBER,
                        isSystemGenerated = artifact.isSystemMessage
                    ),
                )
                navigationPath
            }
            return navigationPath
        }

        // A null href shows as the text null in the message.
        val message = "Unsupported link ${artifact.links.ctaDeepLinkUrl?.href}"
        logger.error("UnexpectedTimelineArtifactDeepLink", message, expected = false)

        return null
    }
}
