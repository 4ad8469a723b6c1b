/*
 * Builds a table that turns an InterventionType ordinal into a small case number: WORKSHOP becomes
 * 1, COACHING_CIRCLE becomes 2, and every other constant stays 0.
 */
package app.serializers;

import co.zenrivel.zenrivel.models.InterventionType;

// Maps InterventionType ordinals to switch case indices.
public abstract class InterventionTypeSwitchMap {
	public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$InterventionType;

	static {
		int[] indices = new int[InterventionType.values().length];

		// A NoSuchFieldError for a constant missing at run time is swallowed, so the other entries
		// still load.
		try {
			indices[InterventionType.WORKSHOP.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}

		try {
			indices[InterventionType.COACHING_CIRCLE.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}

		$SwitchMap$co$zenrivel$zenrivel$models$InterventionType = indices;
	}
}
