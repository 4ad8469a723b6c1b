/*
 * Marker interface with no methods for network listeners.
 */
package co.zenrivel.zenrivel.shared.network;

public interface NetworkListener {
}
