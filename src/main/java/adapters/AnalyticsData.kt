/*
 * Holds analytics fields for one media message: ids, source and type, the viewer's role, and
 * playback state such as start time, furthest position and optional duration.
 */
package adapters

import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.analytics.events.ArtifactType
import co.zenrivel.zenrivel.analytics.events.RoleInConversation

data class AnalyticsData(
  val messageId: Long,
  val conversationId: Long,
  val source: ArtifactSource,
  val type: ArtifactType,
  val viewerIsSender: Boolean,
  val role: RoleInConversation,
  val playRequestedStartTime: Long,
  val initialPlayInterrupted: Boolean,
  val maxPlayedLocation: Long,
  val hasPlayed: Boolean,
  val mediaDuration: Int?
)
