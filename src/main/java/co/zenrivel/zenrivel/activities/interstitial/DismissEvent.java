/*
 * Stateless marker type with no fields, methods or supertype beyond Object.
 */
package co.zenrivel.zenrivel.activities.interstitial;

public final class DismissEvent {
}
