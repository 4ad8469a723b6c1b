package co.zenrivel.zenrivel.shared.network;

/**
 * Configuration type passed to NetworkClientImpl. It declares no members of its own.
 */
public interface WebSocketConfig {
}
