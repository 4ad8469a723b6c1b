/*
 * Builds a table indexed by PageableDataState ordinal giving each state a case number:
 * LOADING_INITIAL 1, LOADING_MORE 2, SUCCESS 3, LOADING_INITIAL_ERROR 4, LOADING_MORE_ERROR 5.
 */
package co.zenrivel.zenrivel.activities;

import co.zenrivel.zenrivel.utils.data.PageableDataState;

// Maps PageableDataState constants to the case labels of a switch on them.
public abstract class PageableDataStateLoadingSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$utils$data$PageableDataState;

    static {
        int[] mapping = new int[PageableDataState.values().length];
        // A state missing at run time leaves its slot 0, which no case matches, rather than
        // failing class initialization.
        try {
            mapping[PageableDataState.LOADING_INITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageableDataState.LOADING_MORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageableDataState.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageableDataState.LOADING_INITIAL_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageableDataState.LOADING_MORE_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$utils$data$PageableDataState = mapping;
    }
}
