package co.zenrivel.zenrivel.videochat;

/**
 * The member left the video chat before it connected. Stateless, like the other chat events.
 */
public final class ExitVideoChatEvent implements VideoChatEvent {}
