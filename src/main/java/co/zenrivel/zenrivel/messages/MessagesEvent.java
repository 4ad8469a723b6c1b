/*
 * Empty marker interface that serves as the common type for messages events.
 */
package co.zenrivel.zenrivel.messages;

public interface MessagesEvent {
}
