/*
 * Empty marker interface for rows of the subscription list.
 */
package co.zenrivel.zenrivel.settings.subscription;

public interface SubscriptionListItem {}
