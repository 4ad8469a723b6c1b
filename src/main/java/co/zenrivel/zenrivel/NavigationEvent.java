package co.zenrivel.zenrivel;

/**
 * Marker for navigation events.
 */
public interface NavigationEvent
{
}
