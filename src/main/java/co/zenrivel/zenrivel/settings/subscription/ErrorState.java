/*
 * Stateless marker for the error case of SubscriptionState, shared through INSTANCE.
 */
package co.zenrivel.zenrivel.settings.subscription;

public final class ErrorState implements SubscriptionState {

    public static final ErrorState INSTANCE = new ErrorState();

    public ErrorState() { }
}
