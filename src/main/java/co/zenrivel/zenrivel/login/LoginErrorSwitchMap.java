/*
 * Builds an int table once at class load, indexed by LoginError ordinal. NOT_AUTHORIZED maps to 1,
 * NETWORK maps to 2, and every other constant stays 0.
 */
package co.zenrivel.zenrivel.login;

// Maps LoginError ordinals to switch case numbers.
public abstract class LoginErrorSwitchMap
{
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$login$LoginError;

    static {
        int[] is = new int[LoginError.values().length];
        try {
            is[LoginError.NOT_AUTHORIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoginError.NETWORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$login$LoginError = is;
    }
}
