/*
 * Empty marker interface that serves as the common type for messages states.
 */
package co.zenrivel.zenrivel.messages;

public interface MessagesState {
}
