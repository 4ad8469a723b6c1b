/*
 * Abstract base with no members, which ShowDeleteConfirmationMessage extends.
 */
package co.zenrivel.zenrivel.activities.interstitial;

public abstract class InterstitialEvent {
}
