/*
 * Builds two case-number tables for switches over PlayToggleButton enums. For State, LOADING is 1,
 * PLAYING is 2 and PAUSED is 3. For PlayToggleButtonStyle, LIGHT is 1 and DARK is 2. Each array is
 * sized to its enum's values() and indexed by ordinal.
 */
package co.zenrivel.zenrivel.views.widgets;

public abstract class PlayToggleSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$views$widgets$PlayToggleButton$State;
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$views$widgets$PlayToggleButton$PlayToggleButtonStyle;

    static {
        int[] is = new int[PlayToggleButton.State.values().length];
        try {
            is[PlayToggleButton.State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayToggleButton.State.PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayToggleButton.State.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$views$widgets$PlayToggleButton$State = is;
        // This needs a separate array because its indexes are the style enum's ordinals rather
        // than State's. A missing constant leaves its slot 0.
        int[] is1 = new int[PlayToggleButton.PlayToggleButtonStyle.values().length];
        try {
            is1[PlayToggleButton.PlayToggleButtonStyle.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[PlayToggleButton.PlayToggleButtonStyle.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$views$widgets$PlayToggleButton$PlayToggleButtonStyle = is1;
    }
}
