/*
 * Defines a field-free VideoChatEvent whose only information is its class.
 */
package co.zenrivel.zenrivel.videochat;

public final class ChatRetryEvent implements VideoChatEvent {}
