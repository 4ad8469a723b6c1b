/*
 * Stateless SignUpAction singleton posted by the enterprise options choice.
 */
package co.zenrivel.zenrivel.signup;

public final class SignUpProceed implements SignUpAction {
    public static final SignUpProceed INSTANCE = new SignUpProceed();

}
