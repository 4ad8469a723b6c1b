/*
 * Maps RoundedButton.IconState ordinals to switch case numbers: FONT_AWESOME is 1 and IMAGE is 2.
 * A constant missing at runtime leaves its slot 0.
 */
package co.zenrivel.zenrivel.views.widgets.buttons;

public abstract class RoundedButtonIconSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$views$widgets$buttons$RoundedButton$IconState;

    static {
        int[] is = new int[RoundedButton.IconState.values().length];
        try {
            is[RoundedButton.IconState.FONT_AWESOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RoundedButton.IconState.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$views$widgets$buttons$RoundedButton$IconState = is;
    }
}
