/*
 * Declares an empty final class with no members or behaviour.
 */
package co.zenrivel.zenrivel.videochat;

public final class VideoChatUtils
{
}
