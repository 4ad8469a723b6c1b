/*
 * Marker interface for navigation events; it declares no methods.
 */
package co.zenrivel.zenrivel.shared.viewmodels;

public interface NavigationEvents {
}
