/*
 * Marker type returned by BaseViewModel.getState; it declares no methods.
 */
package co.zenrivel.zenrivel.shared.viewmodels;

public interface ViewModelState {
}
