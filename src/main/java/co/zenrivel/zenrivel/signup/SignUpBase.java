/*
 * Empty abstract base class with no members.
 */
package co.zenrivel.zenrivel.signup;

public abstract class SignUpBase {
}
