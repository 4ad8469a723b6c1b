/*
 * Builds a table once, at class load, from each ProductPriceKmp$BillingCycle ordinal to a case
 * number. The numbers run 1 for MONTHLY, 2 for QUARTERLY, 3 for SEMIANNUAL, 4 for ANNUAL and 5 for
 * UNKNOWN.
 */
package app.models;

import co.zenrivel.zenrivel.shared.models.ProductPriceKmp$BillingCycle;

public abstract class BillingCycleOrdinals {
    // Maps each billing cycle's ordinal to its switch case number.
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$shared$models$ProductPriceKmp$BillingCycle;

    static {
        // The table is sized from values(), so every constant present at run time has a slot, and
        // any slot left unset reads 0.
        int[] ordinals = new int[ProductPriceKmp$BillingCycle.values().length];
        // Each write has its own try block. A constant missing at run time raises
        // NoSuchFieldError, which is swallowed, so its slot stays 0 and the other constants are
        // still filled in.
        try {
            ordinals[ProductPriceKmp$BillingCycle.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProductPriceKmp$BillingCycle.QUARTERLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProductPriceKmp$BillingCycle.SEMIANNUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProductPriceKmp$BillingCycle.ANNUAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProductPriceKmp$BillingCycle.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$shared$models$ProductPriceKmp$BillingCycle = ordinals;
    }
}
