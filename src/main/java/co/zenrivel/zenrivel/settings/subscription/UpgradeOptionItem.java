/*
 * Upgrade-options row kind whose view type comes from the caller, as 3 in
 * SubscriptionItemsBuilder.
 */
package co.zenrivel.zenrivel.settings.subscription;

public final class UpgradeOptionItem extends SubscriptionItemType {
    public UpgradeOptionItem(int viewType) {
        super(viewType);
    }
}
