/*
 * Marker interface with no members, shared by entries of the message list.
 */
package co.zenrivel.zenrivel.coaching.messages;

public interface MessageListItem {}
