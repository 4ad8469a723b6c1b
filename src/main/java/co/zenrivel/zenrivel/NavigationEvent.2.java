package co.zenrivel.zenrivel;

/**
 * Marker type with no members; it only tags navigation event types.
 */
public interface NavigationEvent {
}
