/*
 * Declares an empty interface with no methods to implement.
 */
package co.zenrivel.zenrivel.videochat;

public interface VideoChatMarker
{
}
