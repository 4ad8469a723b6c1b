/*
 * Stateless ViewState singleton for the loading case, shared through INSTANCE.
 */
package co.zenrivel.zenrivel.shared.viewmodels;

public final class LoadingState implements ViewState {
    public static final LoadingState INSTANCE = new LoadingState();

}
