/*
 * Empty abstract parent for insights actions; it holds no state.
 */
package co.zenrivel.zenrivel.insights;

public abstract class InsightsAction {
}
