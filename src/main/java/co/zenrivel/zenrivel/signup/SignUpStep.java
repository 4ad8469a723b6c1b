package co.zenrivel.zenrivel.signup;

/**
 * This class has no fields, so primer and options differ only by identity. Compare them with ==.
 */
public final class SignUpStep implements SignUpState {

    public static final SignUpStep primer = new SignUpStep();

    public static final SignUpStep options = new SignUpStep();

}
