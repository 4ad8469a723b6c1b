/*
 * Stateless ViewState singleton for the error case, shared through INSTANCE.
 */
package co.zenrivel.zenrivel.shared.viewmodels;

public final class ErrorState implements ViewState {
    public static final ErrorState INSTANCE = new ErrorState();

}
