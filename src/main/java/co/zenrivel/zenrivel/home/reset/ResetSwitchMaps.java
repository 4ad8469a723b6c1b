/*
 * Fills two ordinal-to-case tables once at class load. ResetScreen Password, Unlock and
 * Confirmation map to 1, 2 and 3, and ResetError NETWORK maps to 1. Every other constant keeps 0.
 */
package co.zenrivel.zenrivel.home.reset;

public abstract class ResetSwitchMaps {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$home$reset$ResetScreen;
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$home$reset$ResetError;

    static {
        int[] screens = new int[ResetScreen.values().length];
        // Catching NoSuchFieldError means a constant absent at runtime leaves its slot at 0
        // instead of aborting class initialization.
        try {
            screens[ResetScreen.Password.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            screens[ResetScreen.Unlock.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            screens[ResetScreen.Confirmation.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$co$zenrivel$zenrivel$home$reset$ResetScreen = screens;
        int[] errors = new int[ResetError.values().length];
        try {
            errors[ResetError.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$co$zenrivel$zenrivel$home$reset$ResetError = errors;
    }
}
