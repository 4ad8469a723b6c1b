/*
 * Table from SignUpError ordinal to case number, filled at class load: only NETWORK gets 1, and
 * every other ordinal stays 0.
 */
package co.zenrivel.zenrivel.signup;

public abstract class SignUpErrorMapping {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$signup$SignUpError;

    static {
        int[] ordinals = new int[SignUpError.values().length];
        try {
            ordinals[SignUpError.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$signup$SignUpError = ordinals;
    }
}
