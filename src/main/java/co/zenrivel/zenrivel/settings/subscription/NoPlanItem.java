package co.zenrivel.zenrivel.settings.subscription;

/**
 * Row used when there is no current price; the items builder creates it with view type 2.
 */
public final class NoPlanItem extends SubscriptionItemType {

    /**
     * Creates a subscription item.
     *
     * @param viewType Subscription row type
     */
    public NoPlanItem(int viewType) {
        super(viewType);
    }
}
