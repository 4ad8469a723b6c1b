/*
 * Table built at class load that maps each SignUpEmailConfirmationError ordinal to a case number:
 * NETWORK 1, INVALID_TOKEN 2, INVALID_EMAIL 3, UNKNOWN 4; any other ordinal stays 0.
 */
package co.zenrivel.zenrivel.signup;

public abstract class SignUpEmailConfirmationErrorMapping {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$signup$SignUpEmailConfirmationViewModel$SignUpEmailConfirmationError;

    static {
        int[] ordinals = new int[SignUpEmailConfirmationViewModel.SignUpEmailConfirmationError.values().length];
        // Each entry has its own try, so a constant missing at run time throws NoSuchFieldError,
        // leaves its slot at 0 and does not skip the rest.
        try {
            ordinals[SignUpEmailConfirmationViewModel.SignUpEmailConfirmationError.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SignUpEmailConfirmationViewModel.SignUpEmailConfirmationError.INVALID_TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SignUpEmailConfirmationViewModel.SignUpEmailConfirmationError.INVALID_EMAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SignUpEmailConfirmationViewModel.SignUpEmailConfirmationError.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$signup$SignUpEmailConfirmationViewModel$SignUpEmailConfirmationError = ordinals;
    }
}
