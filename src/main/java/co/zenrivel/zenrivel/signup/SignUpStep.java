package co.zenrivel.zenrivel.signup;

/**
 * This class has no fields, so primer, options and ENTER_EMAIL differ only by identity. Compare them
 * with ==.
 */
public final class SignUpStep implements SignUpState {

    public static final SignUpStep primer = new SignUpStep();

    public static final SignUpStep options = new SignUpStep();

    public static final SignUpStep ENTER_EMAIL = new SignUpStep();

}
