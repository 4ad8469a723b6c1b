/*
 * Maps PageableDataState ordinals to case numbers: LOADING_INITIAL_ERROR maps to 1,
 * LOADING_MORE_ERROR maps to 2, and all remaining states read 0.
 */
package co.zenrivel.zenrivel.utils.data;

/**
 * Ordinal lookup table for switches over {@link PageableDataState}.
 */
public abstract class PageableStateMapC
{
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$utils$data$PageableDataState;

    static {
        int[] ordinals = new int[PageableDataState.values().length];
        try {
            // Catching NoSuchFieldError means a missing constant leaves its slot at 0 instead of
            // failing class initialisation.
            ordinals[PageableDataState.LOADING_INITIAL_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PageableDataState.LOADING_MORE_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$utils$data$PageableDataState = ordinals;
    }
}
