/*
 * Marker type for sign-up states; SignUpStep implements it.
 */
package co.zenrivel.zenrivel.signup;

public interface SignUpState {
}
