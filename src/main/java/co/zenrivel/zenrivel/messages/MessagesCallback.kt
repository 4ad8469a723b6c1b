/*
 * Adapts two actions to one Function1: method 0 builds a ConversationResponse from a Conversation
 * target and an Organization argument, and any other method publishes an attachment argument on
 * the list fragment's view model.
 */
package co.zenrivel.zenrivel.messages

import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.models.Organization
import co.zenrivel.zenrivel.response.ConversationResponse
import co.zenrivel.zenrivel.utils.DisplayTextString

// Shared callback; `method` selects which action runs on `target`
class MessagesCallback(val target: Any, val method: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (method) {
            0 -> with(target as Conversation) {
                val org = p0 as Organization
                ConversationResponse(
                    MessagesScreenData(
                        DisplayTextString(title),
                        null,
                        null,
                        false,
                        true,
                        org.messagingRestricted,
                        id,
                        links.messages.href,
                        type == Conversation.Type.CARE_GUIDE,
                    )
                )
            }
            else -> with(p0 as ChatMessage.Attachment) {
                // Writing dismissEvent on the shared model reaches MessagesFragment's observer;
                // this branch returns Unit, and model must already be set or the read throws.
                val listFrag = target as MessagesListFragment
                listFrag.model.dismissEvent.value = this
            }
        }
    }
}
