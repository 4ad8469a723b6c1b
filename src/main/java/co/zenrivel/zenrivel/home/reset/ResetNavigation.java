/*
 * Empty abstract parent shared by reset navigation types such as ExitToLoginNavigation.
 */
package co.zenrivel.zenrivel.home.reset;

public abstract class ResetNavigation {
}
