/*
 * Builds a table indexed by CoachingStyle ordinal that gives each of the six named styles a fixed
 * case number from 1 to 6, so a switch can branch on those numbers instead of on ordinals.
 */
package co.zenrivel.zenrivel.coaching.ai.ui;

import co.zenrivel.zenrivel.shared.models.CoachingStyle;

public abstract class CoachingStyleMapping {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$shared$models$CoachingStyle;

    static {
        int[] mapping = new int[CoachingStyle.values().length];
        // Each entry has its own guard. If a constant is missing at run time, NoSuchFieldError is
        // swallowed and its slot keeps the value 0, which matches no case number.
        try {
            mapping[CoachingStyle.BALANCED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[CoachingStyle.REFLECTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[CoachingStyle.ANALYTICAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[CoachingStyle.VISIONARY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[CoachingStyle.STRATEGIC.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[CoachingStyle.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$co$zenrivel$zenrivel$shared$models$CoachingStyle = mapping;
    }
}
