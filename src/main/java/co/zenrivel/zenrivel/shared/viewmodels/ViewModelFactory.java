/*
 * Marker interface for view model factories; it declares no methods.
 */
package co.zenrivel.zenrivel.shared.viewmodels;

public interface ViewModelFactory {
}
