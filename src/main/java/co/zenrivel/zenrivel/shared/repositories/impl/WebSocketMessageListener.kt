/*
 * Names the listener type for conversation socket messages and adds a handler to the lighthouse
 * conversation repository that routes each message by the kind of its data. New messages and
 * deltas update the current conversation for the message's identifier, and errors go to the
 * repository's error handling. Data that matches none of the three branches causes no action.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import app.models.ConversationMessage
import app.models.DeltaData
import app.models.ErrorData
import app.models.NewMessagesData

/** What the web socket hands each conversation message to. */
typealias WebSocketMessageListener = (ConversationMessage) -> Unit

/** Routes each message received over the conversation web socket to the matching update. */
internal val LighthouseConversationRepositoryImpl.conversationMessageHandler: (ConversationMessage) -> Unit
  get() = { conversationMessage ->
    when (val data = conversationMessage.message.data) {
      is NewMessagesData -> {
        utils.log(
          "LighthouseConversationRepository",
          "WebSocket new messages data received: $conversationMessage"
        )
        updateCurrentConversationWithFullMessage(
          conversationMessage.identifier,
          data
        )
      }

      is DeltaData -> {
        utils.log(
          "LighthouseConversationRepository",
          "WebSocket delta update: $conversationMessage"
        )
        // Only the delta field is passed on, whereas the new-messages branch passes the whole data
        // object.
        updateCurrentConversationWithDeltaMessage(
          conversationMessage.identifier,
          data.delta
        )
      }

      is ErrorData -> {
        utils.log(
          "LighthouseConversationRepository",
          "WebSocket error data: status=${data.status} message=${data.message}"
        )
        // No throwable is passed, because this error arrives as message data and not as a thrown
        // exception.
        handleWebSocketError("WebSocket error: ${data.message}", null)
      }
    }
  }
