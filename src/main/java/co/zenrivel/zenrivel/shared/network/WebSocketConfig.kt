package co.zenrivel.zenrivel.shared.network

/**
 * Configuration type passed to NetworkClientImpl: it opens the WebSocket and reports the session,
 * errors and each text message through the callbacks.
 */
interface WebSocketConfig {
    suspend fun openWebSocket(
        initializationCallback: (WebSocketSessionWrapper) -> Unit,
        errorCallback: (Exception) -> Unit,
        messageCallback: suspend (String) -> Unit,
    )
}
