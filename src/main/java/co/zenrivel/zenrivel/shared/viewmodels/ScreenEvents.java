/*
 * Marker interface for screen events, with no methods.
 */
package co.zenrivel.zenrivel.shared.viewmodels;

public interface ScreenEvents {
}
