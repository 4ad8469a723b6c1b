/*
 * Maps RegistrationStatus ordinals to case numbers: REGISTERED is 1, OPEN is 2 and FULL is 3, and
 * any other status stays 0.
 */
package co.zenrivel.zenrivel.coaching.plan;

import co.zenrivel.zenrivel.models.RegistrationStatus;

// Ordinal lookup table for switches over RegistrationStatus.
public abstract class RegistrationStatusSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$RegistrationStatus;

    static {
        // Sized from values(), so each runtime ordinal has a slot.
        int[] is = new int[RegistrationStatus.values().length];
        // Each try ignores NoSuchFieldError, so a constant missing at runtime leaves its slot at
        // 0.
        try {
            is[RegistrationStatus.REGISTERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RegistrationStatus.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RegistrationStatus.FULL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$RegistrationStatus = is;
    }
}
