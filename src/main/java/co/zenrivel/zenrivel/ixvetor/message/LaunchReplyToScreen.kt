package co.zenrivel.zenrivel.ixvetor.message

import co.zenrivel.zenrivel.ixvetor.recording.ContextQuestionReferrer

/**
 * Requests opening the reply-to screen:
 *  - [conversationId] The id of the conversation to reply to
 *  - [referrer] The source the user was routed through
 */
data class LaunchReplyToScreen(
        val conversationId: Long,
        val referrer: ContextQuestionReferrer
)
