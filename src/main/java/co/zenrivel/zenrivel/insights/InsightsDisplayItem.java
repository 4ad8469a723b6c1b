package co.zenrivel.zenrivel.insights;

/**
 * An abstract base with no members for insights display items.
 */
public abstract class InsightsDisplayItem {
}
