/*
 * Sends one message in a conversation over a new web socket that is opened for each call, and
 * passes every incoming message to the caller's handler. The socket is built from the shared
 * client's config, scope, connectivity and logger, and it replaces whatever socketSession held
 * before. The steps run in a fixed order: wait for the welcome, subscribe to conversationId, wait
 * for the subscription, send the message built from the original conversation, then wait for the
 * full reply. The finally block then closes the socket.
 */
package co.zenrivel.zenrivel.shared.repositories.impl

import app.models.ConversationMessage
import app.models.HistoryMessage
import app.models.Identifier
import app.models.LighthouseConversation
import app.models.NewMessageRequest
import app.models.NewUserMessage
import app.models.WebSocketCommand
import co.zenrivel.zenrivel.shared.network.ApiServiceProvider
import co.zenrivel.zenrivel.shared.network.NetworkClientImpl
import co.zenrivel.zenrivel.shared.network.WebSocketMessageHandlerImpl

class ConversationManagerImpl(
  internal val conversationId: String,
  private val messageHandler: (ConversationMessage) -> Unit,
  private val socketConfig: NetworkClientImpl
) {

  /**
   * Points at the socket of the latest send, and this class does not clear it after that socket is
   * closed.
   */
  internal var socketSession: WebSocketMessageHandlerImpl? = null

  suspend fun sendMessage(
    originalConversation: LighthouseConversation,
    messageText: String,
    isAiInstructed: Boolean,
    isPersonal: Boolean
  ) {
    val webSocketMessageHandler =
      WebSocketMessageHandlerImpl(
        { incomingMessages -> messageHandler(incomingMessages) },
        socketConfig.config,
        socketConfig.scope,
        socketConfig.connectivity,
        socketConfig.logger
      )
    socketSession = webSocketMessageHandler
    try {
    webSocketMessageHandler.welcomeDeferred.await()
    webSocketMessageHandler.send(
      WebSocketCommand(
        command = "subscribe",
        identifier = Identifier(conversationId = conversationId),
        data = null
      )
    )
    webSocketMessageHandler.checkConnected("awaitSubscribeSuccess")
    webSocketMessageHandler.subscriptionDeferred.await()

    // An instructed message is sent as the requested system message type instead of a user message.
    val userMessage = if (!isAiInstructed) listOf(NewUserMessage(text = messageText)) else null
    val requestedSystemMessage = if (isAiInstructed) messageText else null

    val message =
      WebSocketCommand(
        command = "message",
        identifier =
          Identifier(conversationId = originalConversation.id),
        data =
          ApiServiceProvider.getApi().encodeToString(
            NewMessageRequest.Companion.serializer(),
            NewMessageRequest(
              behavior = originalConversation.behavior,
              chatNotes = originalConversation.chatNotes,
              history =
                originalConversation.messages.map { chatMessage ->
                  HistoryMessage(
                    sender = chatMessage.sender,
                    text = chatMessage.text
                  )
                },
              newUserMessages = userMessage,
              isIncognito = isPersonal,
              isWrapped = isPersonal,
              requestedSystemMessageType = requestedSystemMessage
            )
          )
      )

    webSocketMessageHandler.send(message)
    webSocketMessageHandler.checkConnected("awaitFullMessage")
    webSocketMessageHandler.messagesDeferred.await()
    } finally {
      // This runs after every await above completes, and also when an earlier exception exits.
      webSocketMessageHandler.close()
    }
  }
}
