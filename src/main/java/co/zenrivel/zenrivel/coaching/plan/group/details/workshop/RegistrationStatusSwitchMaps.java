/*
 * Builds an array once, when the class is initialised, indexed by RegistrationStatus ordinal;
 * REGISTERED maps to 1, OPEN maps to 2, and every other constant keeps the default 0.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop;

import co.zenrivel.zenrivel.models.RegistrationStatus;

// Ordinal lookup table for switch statements over RegistrationStatus.
public abstract class RegistrationStatusSwitchMaps {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$RegistrationStatus;

    static {
        int[] mapping = new int[RegistrationStatus.values().length];
        // A constant that cannot be resolved throws NoSuchFieldError, which is swallowed so its
        // slot stays 0 and class initialisation still succeeds.
        try {
            mapping[RegistrationStatus.REGISTERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RegistrationStatus.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$RegistrationStatus = mapping;
    }
}
