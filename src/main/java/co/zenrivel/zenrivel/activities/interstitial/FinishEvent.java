package co.zenrivel.zenrivel.activities.interstitial;

/**
 * The interstitial is done and leaves its destination; it has no fields.
 */
public final class FinishEvent extends InterstitialEvent {
}
