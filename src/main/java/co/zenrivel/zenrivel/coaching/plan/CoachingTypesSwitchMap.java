/*
 * Maps SessionOption.CoachingTypes ordinals to case numbers: PRIMARY is 1, ON_DEMAND is 2,
 * SECONDARY is 3 and CARE is 4, and any other constant stays 0.
 */
package co.zenrivel.zenrivel.coaching.plan;

import co.zenrivel.zenrivel.models.SessionOption;

// Ordinal lookup table for switches over SessionOption.CoachingTypes.
public abstract class CoachingTypesSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$SessionOption$CoachingTypes;

    static {
        // The array length follows the runtime enum, so every ordinal can index it without a
        // bounds error.
        int[] is = new int[SessionOption.CoachingTypes.values().length];
        // A constant missing at runtime throws NoSuchFieldError, and the empty catch lets class
        // setup continue while leaving that slot 0.
        try {
            is[SessionOption.CoachingTypes.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SessionOption.CoachingTypes.ON_DEMAND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SessionOption.CoachingTypes.SECONDARY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SessionOption.CoachingTypes.CARE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$SessionOption$CoachingTypes = is;
    }
}
