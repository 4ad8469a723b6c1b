/*
 * Navigation event identified solely by a conversation id string.
 */
package co.zenrivel.zenrivel

data class LaunchLighthouseConversation(val conversationId: String) : NavigationEvent
