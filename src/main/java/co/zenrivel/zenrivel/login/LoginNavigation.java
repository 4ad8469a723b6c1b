/*
 * Empty base type for login navigation values such as LaunchEmailSignUp.
 */
package co.zenrivel.zenrivel.login;

public abstract class LoginNavigation
{
}
