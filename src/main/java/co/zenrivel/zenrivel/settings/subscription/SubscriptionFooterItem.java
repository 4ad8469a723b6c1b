/*
 * Shared stateless footer marker that serves as both a subscription list item and a
 * PaymentWebViewEvent.
 */
package co.zenrivel.zenrivel.settings.subscription;

public final class SubscriptionFooterItem implements SubscriptionListItem, PaymentWebViewEvent {
    public static final SubscriptionFooterItem INSTANCE = new SubscriptionFooterItem();

    public SubscriptionFooterItem() {}

}
