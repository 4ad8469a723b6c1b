/*
 * Stateless marker for the loading case of SubscriptionState, shared through INSTANCE.
 */
package co.zenrivel.zenrivel.settings.subscription;

public final class LoadingState implements SubscriptionState {

    public static final LoadingState INSTANCE = new LoadingState();

    public LoadingState() { }
}
