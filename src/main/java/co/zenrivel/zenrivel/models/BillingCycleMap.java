/*
 * Switch lookup from ProductPrice.BillingCycle ordinals to case numbers: MONTHLY 1, SEMIANNUAL 2,
 * ANNUAL 3 and UNKNOWN 4.
 */
package co.zenrivel.zenrivel.models;

public abstract class BillingCycleMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$ProductPrice$BillingCycle;

    static {
        // Unlisted constants keep 0. A constant missing at run time leaves only its own slot
        // unset, because every write catches its own NoSuchFieldError.
        int[] map = new int[ProductPrice.BillingCycle.values().length];
        try {
            map[ProductPrice.BillingCycle.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ProductPrice.BillingCycle.SEMIANNUAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ProductPrice.BillingCycle.ANNUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ProductPrice.BillingCycle.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$co$zenrivel$zenrivel$models$ProductPrice$BillingCycle = map;
    }
}
