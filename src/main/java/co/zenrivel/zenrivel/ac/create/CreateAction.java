/*
 * Empty marker interface; CreateMessageAction in this package implements it.
 */
package co.zenrivel.zenrivel.ac.create;

public interface CreateAction {
}
