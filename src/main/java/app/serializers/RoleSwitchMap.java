/*
 * Builds a lookup from a Role ordinal to a case number: CARE becomes 1, SECONDARY becomes 2, and
 * any other role stays 0.
 */
package app.serializers;

import co.zenrivel.zenrivel.models.Role;

// Maps Role ordinals to switch case indices.
public abstract class RoleSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$Role;

    static {
        int[] indices = new int[Role.values().length];
        // A NoSuchFieldError for a constant missing at run time is swallowed, so the later entry
        // still loads.
        try {
            indices[Role.CARE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indices[Role.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$co$zenrivel$zenrivel$models$Role = indices;
    }
}
