/*
 * Static table from PageableDataState ordinal to case number: LOADING_INITIAL 1, LOADING_MORE 2,
 * SUCCESS 3, LOADING_INITIAL_ERROR 4, LOADING_MORE_ERROR 5, with any unlisted constant left at 0.
 */
package co.zenrivel.zenrivel.ixvetor.model;

import co.zenrivel.zenrivel.utils.data.PageableDataState;

public abstract class PageableDataStateSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$utils$data$PageableDataState;

    static {
        int[] ordinals = new int[PageableDataState.values().length];
        ordinals[PageableDataState.LOADING_INITIAL.ordinal()] = 1;
        ordinals[PageableDataState.LOADING_MORE.ordinal()] = 2;
        ordinals[PageableDataState.SUCCESS.ordinal()] = 3;
        ordinals[PageableDataState.LOADING_INITIAL_ERROR.ordinal()] = 4;
        ordinals[PageableDataState.LOADING_MORE_ERROR.ordinal()] = 5;
        $SwitchMap$co$zenrivel$zenrivel$utils$data$PageableDataState = ordinals;
    }
}
