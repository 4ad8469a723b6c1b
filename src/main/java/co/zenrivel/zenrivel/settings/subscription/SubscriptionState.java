/*
 * Empty marker interface for subscription screen states, such as loading and error.
 */
package co.zenrivel.zenrivel.settings.subscription;

public interface SubscriptionState {}
