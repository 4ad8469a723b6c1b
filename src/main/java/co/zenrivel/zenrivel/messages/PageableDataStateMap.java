/*
 * Switch lookup from PageableDataState ordinals to case numbers. LOADING_INITIAL gets 1,
 * LOADING_MORE 2, LOADING_INITIAL_ERROR 3, LOADING_MORE_ERROR 4 and SUCCESS 5.
 */
package co.zenrivel.zenrivel.messages;

import co.zenrivel.zenrivel.utils.data.PageableDataState;

public abstract class PageableDataStateMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$utils$data$PageableDataState;

    static {
        // The array is sized from values(), so any constant not listed keeps 0. Each write has its
        // own try, so a NoSuchFieldError for one constant leaves the others filled.
        int[] map = new int[PageableDataState.values().length];
        try {
            map[PageableDataState.LOADING_INITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PageableDataState.LOADING_MORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PageableDataState.LOADING_INITIAL_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PageableDataState.LOADING_MORE_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PageableDataState.SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$co$zenrivel$zenrivel$utils$data$PageableDataState = map;
    }
}
