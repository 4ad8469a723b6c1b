/*
 * Empty abstract class with no fields or methods.
 */
package co.zenrivel.zenrivel;

public abstract class NavigationBase
{
}
