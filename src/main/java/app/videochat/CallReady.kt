package app.videochat

/**
 * A call is ready to be handed to the session.
 *
 * @property call the call to hand on
 * @property shouldRetry whether the chat may retry after it
 */
internal class CallReady(
    val call: Any?,
    val shouldRetry: Boolean
) : VideoChatHelpEvent
