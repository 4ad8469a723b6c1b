/*
 * Shared stateless spacer marker that serves as both a subscription list item and a
 * PaymentWebViewEvent.
 */
package co.zenrivel.zenrivel.settings.subscription;

public final class SubscriptionSpacerItem implements SubscriptionListItem, PaymentWebViewEvent {
    public static final SubscriptionSpacerItem INSTANCE = new SubscriptionSpacerItem();

    public SubscriptionSpacerItem() {}

}
