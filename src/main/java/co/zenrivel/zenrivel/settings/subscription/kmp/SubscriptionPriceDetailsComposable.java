/*
 * Captures the arguments of a plan change dialog and, when invoked as a composable lambda,
 * forwards them unchanged to SubscriptionSettingsKt.PlanChangeDialog. These are the name, date,
 * billing cycle, price, currency, promotion, and the dismiss and confirm callbacks.
 */
package co.zenrivel.zenrivel.settings.subscription.kmp;

import androidx.compose.runtime.Composer;
import app.models.ProductPriceKmp;
import app.functions2.Function0;
import app.functions2.Function1;
import app.functions2.Function2;
import kotlin.Unit;
import app.models.ConsumerPromotionKmp;

public final class SubscriptionPriceDetailsComposable implements Function2 {
    public final String name;
    public final kotlinx.datetime.o_2 date;
    public final ProductPriceKmp.BillingCycle billingCycle;
    public final double price;
    public final String currency;
    public final ConsumerPromotionKmp promotion;
    public final Function0 onDismiss;
    public final Function1 onConfirm;

    /**
     * The final int parameter is not stored and has no effect.
     */
    public SubscriptionPriceDetailsComposable(String str, kotlinx.datetime.o_2 o_2Var, ProductPriceKmp.BillingCycle billingCycle, double d, String str2, ConsumerPromotionKmp consumerPromotionKmp, Function0 function0, Function1 function1, int i) {
        this.name = str;
        this.date = o_2Var;
        this.billingCycle = billingCycle;
        this.price = d;
        this.currency = str2;
        this.promotion = consumerPromotionKmp;
        this.onDismiss = function0;
        this.onConfirm = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The caller's flag argument is ignored; PlanChangeDialog always receives b_2.w(1572865).
        int updatedFlags = androidx.compose.runtime.b_2.w(1572865);
        SubscriptionSettingsKt.PlanChangeDialog(this.name, this.date, this.billingCycle, this.price, this.currency, this.promotion, this.onDismiss, this.onConfirm, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
