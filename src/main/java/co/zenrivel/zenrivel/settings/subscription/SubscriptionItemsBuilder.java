/*
 * Builds the ordered row list for the subscription screen from the products, the user's current
 * price and the selected billing cycle. The list starts with the user row, followed by either the
 * current product row or a no-plan row. Upgrade rows come after these: an options row, a cycle
 * picker, and one row for each visible product priced in the selected cycle. They appear only when
 * the user has no pause, pending pause, cancellation request or upcoming schedule, and is on a
 * monthly plan or no plan.
 */
package co.zenrivel.zenrivel.settings.subscription;

import co.zenrivel.zenrivel.models.ConsumerProduct;
import co.zenrivel.zenrivel.models.ConsumerSubscription;
import co.zenrivel.zenrivel.models.ProductPrice;
import co.zenrivel.zenrivel.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class SubscriptionItemsBuilder {

    public List products;
    public ProductPrice selectedPrice;
    public User user;

    public static ArrayList buildItems(List products, ProductPrice currentPrice, User user,
            ProductPrice.BillingCycle selectedCycle) {
        ArrayList items = new ArrayList<>();
        items.add(new CurrentUserItem(user));
        if (currentPrice != null) {
            // The product owning the current price must be present in the list.
            ConsumerProduct currentProduct = null;
            search:
            for (ConsumerProduct product : (List<ConsumerProduct>) products) {
                for (ProductPrice productPrice : (Iterable<ProductPrice>) product.getConsumerProductPrices()) {
                    // The first product whose prices contain the id wins, and the labeled break
                    // leaves both loops at once.
                    if (productPrice.getId() == currentPrice.getId()) {
                        currentProduct = product;
                        break search;
                    }
                }
            }
            if (currentProduct == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            items.add(new CurrentConsumerProductItem(currentProduct, user, currentPrice));
        } else {
            // 2 is the view type of the no-plan row.
            items.add(new NoPlanItem(2));
        }
        // Having no current plan counts as monthly, so users without a plan also see the upgrade
        // rows.
        boolean monthlyOrNoPlan = currentPrice == null
                || currentPrice.getBillingCycle() == ProductPrice.BillingCycle.MONTHLY;
        // For example, a monthly user with subscriptionPausedUntil set gets only the user row and
        // the current product row.
        if (user.getSubscriptionPausedUntil() == null && user.getSubscriptionWillPause() == null
                && user.getRequestedCancellationAt() == null && monthlyOrNoPlan) {
            ConsumerSubscription consumerSubscription = user.getConsumerSubscription();
            // A missing consumer subscription is treated as having no upcoming schedule.
            if ((consumerSubscription != null ? consumerSubscription.getUpcomingSubscriptionSchedule() : null) == null) {
                items.add(new UpgradeOptionItem(3));
                Iterable<ConsumerProduct> productItems = (Iterable<ConsumerProduct>) products;
                boolean hasMonthly = offersBillingCycle(productItems, ProductPrice.BillingCycle.MONTHLY);
                boolean hasSemiannual = offersBillingCycle(productItems, ProductPrice.BillingCycle.SEMIANNUAL);
                boolean hasAnnual = offersBillingCycle(productItems, ProductPrice.BillingCycle.ANNUAL);
                // Cycles are added in a fixed order of monthly, semiannual, annual. Each is added
                // only if some product, visible or not, has a price in that cycle.
                ArrayList cycles = new ArrayList<>();
                if (hasMonthly) {
                    cycles.add(ProductPrice.BillingCycle.MONTHLY);
                }
                if (hasSemiannual) {
                    cycles.add(ProductPrice.BillingCycle.SEMIANNUAL);
                }
                if (hasAnnual) {
                    cycles.add(ProductPrice.BillingCycle.ANNUAL);
                }
                // selectedCycle is passed unchanged even when it is not in cycles, and in that
                // case no product rows are added below.
                items.add(new AvailableConsumerProductsItem(cycles, selectedCycle));
                for (ConsumerProduct product : productItems) {
                    ProductPrice cyclePrice = null;
                    // Only the first price in the selected cycle is used, and later prices in the
                    // same cycle are ignored.
                    for (ProductPrice productPrice : (Iterable<ProductPrice>) product.getConsumerProductPrices()) {
                        if (productPrice.getBillingCycle() == selectedCycle) {
                            cyclePrice = productPrice;
                            break;
                        }
                    }
                    if (product.getVisible() && cyclePrice != null) {
                        ProductPrice.BillingCycle monthly = ProductPrice.BillingCycle.MONTHLY;
                        // Example: with a current monthly price of id 10 and a product price of id
                        // 12 this is true, while the product whose price is id 10 gives false.
                        // With no current plan it is true only when selectedCycle is monthly.
                        boolean monthlyPlanChange = (selectedCycle == monthly
                                || (currentPrice != null ? currentPrice.getBillingCycle() : null) == monthly)
                                && (currentPrice == null || cyclePrice.getId() != currentPrice.getId());
                        boolean subscribedDirectPayer = user.getSubscribedDirectPayer();
                        items.add(new ConsumerProductItem(product, selectedCycle, subscribedDirectPayer, currentPrice,
                                monthlyPlanChange));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Returns true at the first price in the given cycle, and an empty product list gives false.
     */
    private static boolean offersBillingCycle(Iterable<ConsumerProduct> products, ProductPrice.BillingCycle cycle) {
        for (ConsumerProduct product : products) {
            for (ProductPrice productPrice : (Iterable<ProductPrice>) product.getConsumerProductPrices()) {
                if (productPrice.getBillingCycle() == cycle) {
                    return true;
                }
            }
        }
        return false;
    }

}
