/*
 * Maps each ResetScreen ordinal to a case number: Unlock to 1, Confirmation to 2 and every other
 * screen to the array default 0.
 */
package co.zenrivel.zenrivel.home.reset;

public abstract class ResetScreenSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$home$reset$ResetScreen;

    static {
        int[] screens = new int[ResetScreen.values().length];
        try {
            screens[ResetScreen.Unlock.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            screens[ResetScreen.Confirmation.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$co$zenrivel$zenrivel$home$reset$ResetScreen = screens;
    }
}
