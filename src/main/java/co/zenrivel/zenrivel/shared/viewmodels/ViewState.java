/*
 * Marker type implemented by ErrorState and LoadingState; it declares no methods.
 */
package co.zenrivel.zenrivel.shared.viewmodels;

public interface ViewState {
}
