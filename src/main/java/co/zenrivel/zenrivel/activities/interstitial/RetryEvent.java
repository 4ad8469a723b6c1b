/*
 * Stateless marker type with no fields, compared by default identity equality.
 */
package co.zenrivel.zenrivel.activities.interstitial;

public final class RetryEvent {
}
