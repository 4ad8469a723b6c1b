/*
 * Empty marker interface; SessionDetailsRoute is one shown implementation.
 */
package co.zenrivel.zenrivel.ixvetor;

public interface IxveTorScreen {
}
