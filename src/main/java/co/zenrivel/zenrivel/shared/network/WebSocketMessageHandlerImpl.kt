/*
 * Opens a WebSocket as soon as it is built, decodes each incoming text message and dispatches it
 * by type, and tracks the connection state. A coroutine started during construction passes three
 * callbacks to WebSocketConfig.openWebSocket. The open callback stores the session and marks the
 * state connected, the message callback decodes and routes each message, and the error callback
 * goes to fail. Three deferreds let callers wait for the welcome, the subscription confirmation
 * and new-messages data, and fail cancels all three. send works only after the open callback has
 * run, and close sets the CLOSED state before the stream ends so that the ending is not reported.
 */
package co.zenrivel.zenrivel.shared.network

import co.zenrivel.zenrivel.shared.repositories.impl.WebSocketMessageListener
import co.zenrivel.zenrivel.utils.LogWrapper
import com.google.android.gms.internal.mlkit_vision_common.m2_2
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logs
import app.models.ConversationMessage
import app.models.ErrorData
import app.models.WebSocketResponse as IncomingMessage
import app.models.WebSocketResponseSerializer
import app.models.NewMessagesData
import app.models.PingMessage
import app.models.SubscriptionConfirmation
import app.models.WebSocketCommand
import app.models.WelcomeMessage
import reporting.ErrorReporter

class WebSocketMessageHandlerImpl(
    private val messageHandler: WebSocketMessageListener,
    webSocketWrapper: WebSocketConfig,
    private val scope: CoroutineScope,
    private val logger: LogWrapper,
    private val errorReporter: ErrorReporter
) : ConnectionListener {
    /**
     * Written by the callbacks and by close and fail, and read by checkConnected and
     * callbackError; it decides whether send is allowed and whether a stream end counts as an
     * error.
     */
    private var state: State = State.NOT_CONNECTED
    /**
     * Completed by the first welcome message and cancelled by fail; completing or cancelling it a
     * second time has no effect.
     */
    internal val welcomeDeferred = CompletableDeferred<Unit>()
    internal val subscriptionDeferred = CompletableDeferred<Unit>()
    internal val messagesDeferred = CompletableDeferred<Unit>()

    private enum class State {
        NOT_CONNECTED,
        CONNECTED,
        IN_ERROR,
        CLOSED,
    }

    /**
     * Starts during construction, so the socket opens without any further call; close cancels this
     * job.
     */
    private val job: Job = scope.launch {
        try {
            webSocketWrapper.openWebSocket(
                initializationCallback = ::callbackOpen,
                errorCallback = ::callbackError,
                messageCallback = ::callbackMessage,
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the job ends the coroutine instead of being reported
            // through fail.
            throw e
        } catch (e: Exception) {
            m2_2.n(e)
            fail("Unable to open WebSocket", e)
        }
    }

    private var session: WebSocketSessionWrapper? = null

    private fun callbackOpen(sessionWrapper: WebSocketSessionWrapper) {
        session = sessionWrapper
        state = State.CONNECTED
    }

    private fun callbackError(e: Exception) {
        // A socket that ends after close() was asked for is a normal shutdown, not an error.
        if (state != State.CLOSED) fail("WebSocket error", e)
    }

    private fun callbackMessage(message: String) {
        // If a message cannot be decoded, its raw text and the error are reported and the message
        // is dropped, because a null result skips dispatch.
        val parsed: IncomingMessage? = try {
            ApiServiceProvider.getApi().decodeFromString(WebSocketResponseSerializer, message)
        } catch (e: Exception) {
            val revisedMessage = "$message ${e.message}"
            errorReporter.report("WebSocketMessageParsingError", revisedMessage, isXrayException = false)
            null
        }
        parsed?.let {
            try {
                when (it) {
                    is WelcomeMessage -> {
                        logger.log(TAG, "WebSocket welcome message received")
                        welcomeDeferred.complete(Unit)
                    }

                    is PingMessage -> {
                        logger.log(TAG, "WebSocket ping message received")
                    }

                    is SubscriptionConfirmation -> {
                        logger.log(TAG, "WebSocket subscription confirmation received for ${it.identifier}")
                        subscriptionDeferred.complete(Unit)
                    }

                    is ConversationMessage -> {
                        // An error payload puts the whole connection into IN_ERROR, so later send
                        // calls throw.
                        if (it.message.data is ErrorData) {
                            fail("WebSocket error: status=${it.message.data.status}, message=${it.message.data.message}", null)
                        } else if (it.message.data is NewMessagesData) {
                            logger.log(TAG, "WebSocket new messages data received: $it")
                            messageHandler(it)
                            // Only new-messages data completes this deferred; other conversation
                            // data goes to the listener without completing anything.
                            messagesDeferred.complete(Unit)
                        } else {
                            messageHandler(it)
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the listener also end up here and put the handler into the
                // error state.
                fail("Error while processing WebSocket message $message", e)
            }
        }
    }

    /**
     * Throws unless the state is CONNECTED, so it also throws after fail or close and before the
     * open callback runs.
     */
    internal fun checkConnected(operation: String) {
        if (state != State.CONNECTED) {
            throw IllegalStateException("Unable to perform $operation: WebSocket is not connected")
        }
    }

    override fun close() {
        // Set before launching, so the error callback raised when the stream ends sees CLOSED and
        // stays silent.
        state = State.CLOSED
        scope.launch {
            try {
                session?.delegateWebSocketSession?.close()
                job.cancel()
            } catch (e: Exception) {
                m2_2.n(e)
                val message = "Error closing: ${e.message}"
                TAG?.let { Logs.tag(it) }
                Logs.w(message)
            }
        }
    }

    private fun fail(message: String, e: Exception?) {
        state = State.IN_ERROR
        // For example, "WebSocket error" with an exception whose message is "timeout" becomes
        // "WebSocket error: timeout"; with a null exception the text is unchanged.
        val revisedMessage = "$message${e?.let { ": ${it.message}" } ?: ""}"
        errorReporter.report("WebSocketFatalError", revisedMessage, isXrayException = false)
        welcomeDeferred.cancel()
        subscriptionDeferred.cancel()
        messagesDeferred.cancel()
    }

    suspend fun send(command: WebSocketCommand) {
        checkConnected("send")
        // callbackOpen assigns the session before it sets CONNECTED, so the check above means a
        // session has already been stored.
        val session = this.session!!
        val commandString = ApiServiceProvider.getApi().encodeToString(WebSocketCommand.serializer(), command)
        val frame = Frame.Text(commandString)

        session.delegateWebSocketSession.send(frame)
    }

    companion object {
        private val TAG: String? = ConnectionListener::class.simpleName
    }
}
