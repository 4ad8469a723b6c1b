/*
 * Stateless SignUpAction singleton, shared through INSTANCE; the options screen's default click
 * posts it.
 */
package co.zenrivel.zenrivel.signup;

public final class SignUpDismissed implements SignUpAction {
    public static final SignUpDismissed INSTANCE = new SignUpDismissed();

}
