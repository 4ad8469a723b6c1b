/*
 * Empty base type extended by NoNetworkNavigation; it declares no members.
 */
package co.zenrivel.zenrivel.login;

public abstract class LoginNavigationTarget
{
}
