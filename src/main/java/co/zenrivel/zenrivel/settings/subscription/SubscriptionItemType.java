package co.zenrivel.zenrivel.settings.subscription;

/**
 * Base for subscription rows; viewType never changes after construction.
 */
public abstract class SubscriptionItemType {
    public final int viewType;

    /**
     * Creates a subscription item.
     *
     * @param viewType Subscription row type
     */
    public SubscriptionItemType(int viewType) {
        this.viewType = viewType;
    }
}
