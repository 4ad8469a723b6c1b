/*
 * Holds the Ktor client session that is handed to the open callback, which uses it to send frames
 * and to close the socket.
 */
package co.zenrivel.zenrivel.shared.network

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession

class WebSocketSessionWrapper(
    val delegateWebSocketSession: DefaultClientWebSocketSession,
)
