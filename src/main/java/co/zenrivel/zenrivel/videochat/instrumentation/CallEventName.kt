package co.zenrivel.zenrivel.videochat.instrumentation

/** Names of the call events recorded for a video session. */
enum class CallEventName(val eventName: String) {
    CLIENT_ERROR("client_error"),
    CALL_NETWORK_STATS("call_network_stats")
}
