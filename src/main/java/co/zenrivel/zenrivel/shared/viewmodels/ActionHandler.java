/*
 * Marker interface with no methods for action handlers.
 */
package co.zenrivel.zenrivel.shared.viewmodels;

public interface ActionHandler {
}
