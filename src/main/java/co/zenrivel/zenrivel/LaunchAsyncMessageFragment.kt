/*
 * Navigation event that opens a message by conversation and message id, with an x-ray flag and the
 * artifact source.
 */
package co.zenrivel.zenrivel

import co.zenrivel.zenrivel.analytics.events.ArtifactSource

data class LaunchAsyncMessageFragment(
    val conversationId: Long,
    val messageId: Long,
    val viewXrays: Boolean,
    val source: ArtifactSource
) : NavigationEvent
