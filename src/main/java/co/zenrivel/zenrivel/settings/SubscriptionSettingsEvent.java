/*
 * Stateless settings event used through its shared static instance.
 */
package co.zenrivel.zenrivel.settings;

public final class SubscriptionSettingsEvent implements SettingsEvent {
    public static final SubscriptionSettingsEvent instance = new SubscriptionSettingsEvent();
}
