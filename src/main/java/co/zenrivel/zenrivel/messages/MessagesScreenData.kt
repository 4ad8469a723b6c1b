/*
 * Holds the values the messages screen is drawn from: title, optional subtitle and avatar,
 * conversation flags, participant id and conversation URL.
 */
package co.zenrivel.zenrivel.messages

import co.zenrivel.zenrivel.utils.DisplayText
import co.zenrivel.zenrivel.utils.DisplayTextString

data class MessagesScreenData(
    val title: DisplayTextString,
    val subtitle: DisplayText?,
    val avatarUrl: String?,
    val closed: Boolean,
    val groupMessaging: Boolean,
    val messagingRestricted: Boolean,
    val participantId: Int,
    val conversationUrl: String,
    val isCareGuide: Boolean
)
