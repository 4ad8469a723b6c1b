/*
 * Builds a lookup from a ScheduableType ordinal to a case number: GROUP_COACHING becomes 1,
 * APPOINTMENT becomes 2, and every other constant stays 0.
 */
package app.serializers;

import co.zenrivel.zenrivel.models.ScheduableType;

// Maps ScheduableType ordinals to switch case indices.
public abstract class ScheduableTypeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$ScheduableType;

    static {
        // The array length follows the enum's constant count, so each ordinal has a slot even when
        // it is unlisted.
        int[] indices = new int[ScheduableType.values().length];
        // Each entry is guarded separately, so a NoSuchFieldError for one missing constant still
        // leaves the other in place.
        try {
            indices[ScheduableType.GROUP_COACHING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indices[ScheduableType.APPOINTMENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$co$zenrivel$zenrivel$models$ScheduableType = indices;
    }
}
