/*
 * Empty marker class, so each new instance differs from the others under equals.
 */
package co.zenrivel.zenrivel.activities.interstitial;

public final class ShareEvent {
}
