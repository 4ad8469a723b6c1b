/*
 * NetworkClient implementation that only stores the four collaborators it is built with: a
 * WebSocketConfig, a coroutine scope, a LogWrapper and an ErrorReporter. All fields are public and
 * final and are set once in the constructor.
 */
package co.zenrivel.zenrivel.shared.network;

import co.zenrivel.zenrivel.utils.LogWrapper;

import kotlinx.coroutines.CoroutineScope;

import reporting.ErrorReporter;

public final class NetworkClientImpl implements NetworkClient {

    public final WebSocketConfig config;

    public final CoroutineScope scope;

    public final LogWrapper connectivity;

    public final ErrorReporter logger;

    public NetworkClientImpl(
        WebSocketConfig config,
        CoroutineScope scope,
        LogWrapper connectivity,
        ErrorReporter logger
    ) {

        this.config = config;
        this.scope = scope;
        this.connectivity = connectivity;
        this.logger = logger;
    }
}
