/*
 * Builds an int table at class load, indexed by LoginViewModel.Mode ordinal. EMAIL_ONLY_MODE gives
 * 1, PASSWORD_LOGIN_MODE gives 2 and any other mode 0. The array is sized from values(), so every
 * ordinal is in range.
 */
package co.zenrivel.zenrivel.login;

// Maps LoginViewModel Mode ordinals to switch case numbers.
public abstract class LoginModeSwitchMap
{
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$login$LoginViewModel$Mode;

    static {
        int[] is = new int[LoginViewModel.Mode.values().length];
        try {
            is[LoginViewModel.Mode.EMAIL_ONLY_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoginViewModel.Mode.PASSWORD_LOGIN_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$login$LoginViewModel$Mode = is;
    }
}
