/*
 * Maps ManageItemChevronView.State ordinals to switch case numbers: NORMAL is 1, INVERTED is 2 and
 * COMPLETED is 3. Each assignment sits in its own try, so a constant absent at runtime leaves its
 * slot 0 while the others still fill.
 */
package co.zenrivel.zenrivel.views.widgets;

public abstract class ChevronStateSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$views$widgets$ManageItemChevronView$State;

    static {
        int[] is = new int[ManageItemChevronView.State.values().length];
        try {
            is[ManageItemChevronView.State.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ManageItemChevronView.State.INVERTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ManageItemChevronView.State.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$views$widgets$ManageItemChevronView$State = is;
    }
}
