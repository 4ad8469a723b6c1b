/*
 * Opens a Ktor client WebSocket to the URL taken from the API configuration and reports to the
 * caller through callbacks. The session goes to the initialization callback first. After that, the
 * text of each text frame is passed to the message callback in arrival order, and other frames are
 * only logged. A normal end of the incoming channel and any exception other than cancellation both
 * go to the error callback.
 */
package co.zenrivel.zenrivel.shared.network

import co.zenrivel.zenrivel.network.ApiConfig
import co.zenrivel.zenrivel.utils.LogWrapper
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.util.concurrent.CancellationException

class WebSocketWrapperImpl(
    private val networkFactory: NetworkListener,
    private val httpClient: HttpClient,
    private val logger: LogWrapper
) : WebSocketConfig {

    override suspend fun openWebSocket(
        initializationCallback: (WebSocketSessionWrapper) -> Unit,
        errorCallback: (Exception) -> Unit,
        messageCallback: suspend (String) -> Unit
    ) {
        // Throws ClassCastException if the listener is not an ApiConfig; that exception leaves
        // openWebSocket before any callback runs.
        val apiConfig = networkFactory as ApiConfig
        httpClient.webSocket(
            urlString = apiConfig.webSocketUrl,
            block = {
                try {
                    // Call initialization callback with the WebSocket session
                    initializationCallback(WebSocketSessionWrapper(this))

                    // Handle incoming WebSocket frames using Ktor's incoming channel
                    for (frame in incoming) {
                        // messageCallback is a suspend function, so the next frame is not read
                        // until the current one has been handled.
                        if (frame is Frame.Text) {
                            val message = frame.readText()
                            logger.log("WebSocketManager", "Received: $message")

                            // Invoke message callback
                            messageCallback(message)
                        } else {
                            logger.log("WebSocketManager", "Received other type of frame: $frame")
                        }
                    }

                    // The incoming channel ended without an error: report the closed connection
                    errorCallback(Exception("WebSocket connection closed"))

                } catch (e: Exception) {
                    // On the JVM this is the same type as the coroutine CancellationException, so
                    // coroutine cancellation propagates without reaching the error callback.
                    if (e is CancellationException) {
                        throw e
                    }
                    // Propagate any other exceptions to the error callback
                    errorCallback(e)
                }
            }
        )
    }
}
