/*
 * Builds an int table at class load, indexed by SocialLoginViewModel.SignInType ordinal. LOGIN
 * gives 1 and SIGN_UP gives 2, so a switch reading the table sees 0 for any other constant.
 */
package co.zenrivel.zenrivel.login;

// Maps SignInType ordinals to switch case numbers.
public abstract class SocialLoginSignInTypeMap
{
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$login$SocialLoginViewModel$SignInType;

    static {
        int[] is = new int[SocialLoginViewModel.SignInType.values().length];
        try {
            is[SocialLoginViewModel.SignInType.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SocialLoginViewModel.SignInType.SIGN_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$login$SocialLoginViewModel$SignInType = is;
    }
}
