/*
 * Declares the empty type shared by ChatOpenEvent, ChatCloseEvent, ChatRetryEvent and
 * ChatErrorEvent.
 */
package co.zenrivel.zenrivel.videochat;

public interface VideoChatEvent {
}
