/*
 * Empty marker interface for insights events, implemented by WholePersonAssessmentEvent.
 */
package co.zenrivel.zenrivel.insights;

public interface InsightsEvent {
}
