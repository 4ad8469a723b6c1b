/*
 * Holds the arguments of one price details block and, when invoked as a composable lambda,
 * forwards them all to SubscriptionSettingsKt.PriceDetails with the given composer.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp;

import androidx.compose.runtime.Composer;
import app.models.ProductPriceKmp;
import app.functions2.Function2;
import kotlin.Unit;

import java.util.ArrayList;

public final class SubscriptionPlanComposable implements Function2 {
    public final String name;
    public final int quantity;
    public final ProductPriceKmp.BillingCycle billingCycle;
    public final double price;
    public final String currency;
    public final double fullPrice;
    public final ArrayList items;

    /**
     * The trailing int parameter is accepted but not stored.
     */
    public SubscriptionPlanComposable(String name, int quantity, ProductPriceKmp.BillingCycle billingCycle, double price, String currency, double fullPrice, ArrayList items, int i) {
        this.name = name;
        this.quantity = quantity;
        this.billingCycle = billingCycle;
        this.price = price;
        this.currency = currency;
        this.fullPrice = fullPrice;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second invoke argument is ignored; the flags passed on always come from b_2.w(1),
        // whatever the caller supplies.
        int updatedFlags = androidx.compose.runtime.b_2.w(1);
        ArrayList items = this.items;
        SubscriptionSettingsKt.PriceDetails(this.name, this.quantity, this.billingCycle, this.price, this.currency, this.fullPrice, items, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
