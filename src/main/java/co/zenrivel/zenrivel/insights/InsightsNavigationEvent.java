package co.zenrivel.zenrivel.insights;

/**
 * An abstract base with no members for insights navigation events.
 */
public abstract class InsightsNavigationEvent {
}
