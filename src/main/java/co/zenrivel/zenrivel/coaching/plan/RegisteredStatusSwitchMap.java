/*
 * Lookup table that gives RegistrationStatus.REGISTERED case 1, while every other status keeps 0
 * and lands in a switch's default branch.
 */
package co.zenrivel.zenrivel.coaching.plan;

import co.zenrivel.zenrivel.models.RegistrationStatus;

// Ordinal lookup table for switches over RegistrationStatus.
public abstract class RegisteredStatusSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$RegistrationStatus;

    static {
        int[] is = new int[RegistrationStatus.values().length];
        // Swallowing NoSuchFieldError leaves the slot at 0 if REGISTERED is absent at runtime.
        try {
            is[RegistrationStatus.REGISTERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$RegistrationStatus = is;
    }
}
