/*
 * Maps RegistrationStatus ordinals to switch case numbers: REGISTERED gets 1, FULL 2, CLOSED 3 and
 * OPEN 4. Any other constant keeps 0.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle;

import co.zenrivel.zenrivel.models.RegistrationStatus;

public abstract class RegistrationStatusMappings {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$RegistrationStatus;

    static {
        // The table is sized by values().length so any status ordinal is a valid index. Each entry
        // catches its own NoSuchFieldError, leaving 0 for a missing constant.
        int[] mapping = new int[RegistrationStatus.values().length];
        try {
            mapping[RegistrationStatus.REGISTERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RegistrationStatus.FULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RegistrationStatus.CLOSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RegistrationStatus.OPEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$RegistrationStatus = mapping;
    }

}
