/*
 * Lookup table from InterventionType ordinal to a switch case number: COACHING_CIRCLE gets 1,
 * WORKSHOP 2 and UNKNOWN 3. Any other constant keeps 0.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details;

import co.zenrivel.zenrivel.models.InterventionType;

public abstract class InterventionTypeMappings {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$InterventionType;

    static {
        int[] mapping = new int[InterventionType.values().length];
        try {
            mapping[InterventionType.COACHING_CIRCLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InterventionType.WORKSHOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InterventionType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$InterventionType = mapping;
    }
}
