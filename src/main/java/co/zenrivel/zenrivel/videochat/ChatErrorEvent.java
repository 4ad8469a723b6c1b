/*
 * Defines a VideoChatEvent carrying one message string, fixed at construction.
 */
package co.zenrivel.zenrivel.videochat;

public final class ChatErrorEvent implements VideoChatEvent {
    public final String message;

    public ChatErrorEvent(String message) { this.message = message; }

}
