/*
 * Effect carrying the URL of an external app for video chat.
 */
package co.zenrivel.zenrivel.sessions.details

data class LaunchVideoChatInExternalApp(
    val externalAppUrl: String
) : SessionDetailsEffect
