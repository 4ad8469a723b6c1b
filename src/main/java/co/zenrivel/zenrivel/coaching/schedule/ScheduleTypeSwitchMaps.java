/*
 * Builds two ordinal-indexed tables once at class load: ScheduableType APPOINTMENT, GROUP_COACHING
 * and UNKNOWN map to 1, 2 and 3, and InterventionType WORKSHOP maps to 1; every other constant
 * stays 0.
 */
package co.zenrivel.zenrivel.coaching.schedule;

import co.zenrivel.zenrivel.models.InterventionType;
import co.zenrivel.zenrivel.models.ScheduableType;

// Ordinal lookup tables for switch statements over ScheduableType and InterventionType.
public abstract class ScheduleTypeSwitchMaps {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$ScheduableType;
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$InterventionType;

    static {
        int[] mapping = new int[ScheduableType.values().length];
        // Each constant has its own catch, so an unresolved constant leaves only its own slot at 0
        // and the remaining entries are still filled.
        try {
            mapping[ScheduableType.APPOINTMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScheduableType.GROUP_COACHING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScheduableType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$ScheduableType = mapping;
        // The second table is sized from InterventionType and is built independently of the first.
        int[] interventionMapping = new int[InterventionType.values().length];
        try {
            interventionMapping[InterventionType.WORKSHOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$InterventionType = interventionMapping;
    }
}
