/*
 * Navigation event carrying the URL handed to an external video-chat app.
 */
package co.zenrivel.zenrivel

data class LaunchVideoChatInExternalApp(val externalAppUrl: String) : NavigationEvent
