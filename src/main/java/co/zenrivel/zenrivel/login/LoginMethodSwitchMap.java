/*
 * Builds an int table at class load, indexed by LoginMethod ordinal, giving GOOGLE 1, PASSWORD 2
 * and SSO 3. If a constant is absent at run time, its NoSuchFieldError is swallowed and only that
 * slot is left at 0.
 */
package co.zenrivel.zenrivel.login;

import co.zenrivel.zenrivel.models.LoginMethod;

// Maps LoginMethod ordinals to switch case numbers.
public abstract class LoginMethodSwitchMap
{
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$LoginMethod;

    static {
        int[] is = new int[LoginMethod.values().length];
        try {
            is[LoginMethod.GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoginMethod.PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoginMethod.SSO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$LoginMethod = is;
    }
}
