/*
 * Marker interface for network clients; it declares no methods.
 */
package co.zenrivel.zenrivel.shared.network;

public interface NetworkClient {
}
