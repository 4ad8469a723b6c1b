/*
 * Maps CoachSelectionMode ordinals to case numbers in an array built once at class load: SINGLE
 * gives 1, MULTIPLE gives 2, and unlisted modes stay 0.
 */
package co.zenrivel.zenrivel.coaching.selection;

// Ordinal lookup table for switch statements over CoachSelectionViewModel.CoachSelectionMode.
public abstract class CoachSelectionModeSwitchMaps {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$coaching$selection$CoachSelectionViewModel$CoachSelectionMode;

    static {
        int[] mapping = new int[CoachSelectionViewModel.CoachSelectionMode.values().length];
        // A mode that cannot be resolved throws NoSuchFieldError, which is swallowed so only its
        // slot stays 0.
        try {
            mapping[CoachSelectionViewModel.CoachSelectionMode.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CoachSelectionViewModel.CoachSelectionMode.MULTIPLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$coaching$selection$CoachSelectionViewModel$CoachSelectionMode = mapping;
    }
}
