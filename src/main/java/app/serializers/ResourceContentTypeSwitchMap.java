/*
 * Builds a lookup from a ResourceContentType ordinal to a case number: ACTION becomes 1,
 * ASSESSMENT becomes 2, LEARNING becomes 3, and every unlisted constant stays 0.
 */
package app.serializers;

import co.zenrivel.zenrivel.models.ResourceContentType;

// Maps ResourceContentType ordinals to switch case indices.
public abstract class ResourceContentTypeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$ResourceContentType;

    static {
        // The table is sized by the enum's constant count, so every ordinal has a slot before any
        // entries are written.
        int[] indices = new int[ResourceContentType.values().length];
        // Each entry sits in its own try so that a NoSuchFieldError for one missing constant does
        // not stop the rest from loading.
        try {
            indices[ResourceContentType.ACTION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indices[ResourceContentType.ASSESSMENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indices[ResourceContentType.LEARNING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$co$zenrivel$zenrivel$models$ResourceContentType = indices;
    }
}
