/*
 * Five fixed instances stand for the reset choices. They carry no fields and equals is not
 * overridden, so they are told apart only by reference identity.
 */
package co.zenrivel.zenrivel.home.reset;

public final class ResetOptionValue implements ResetOption {
    public static final ResetOptionValue passwordOption = new ResetOptionValue();
    public static final ResetOptionValue loginOption = new ResetOptionValue();
    public static final ResetOptionValue confirmationOption = new ResetOptionValue();
    public static final ResetOptionValue unlockOption = new ResetOptionValue();
    public static final ResetOptionValue signUpOption = new ResetOptionValue();
}
