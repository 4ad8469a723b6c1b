/*
 * Marker interface for the context repository; it declares no methods.
 */
package co.zenrivel.zenrivel.shared.repositories.impl;

public interface ContextRepository {
}
