/*
 * Marker type for sign-up actions such as SignUpProceed and SignUpDismissed.
 */
package co.zenrivel.zenrivel.signup;

public interface SignUpAction {
}
