/*
 * Defines a field-free VideoChatEvent; VideoChatAction kind 0 posts one to the events.
 */
package co.zenrivel.zenrivel.videochat;

public final class ChatOpenEvent implements VideoChatEvent {}
