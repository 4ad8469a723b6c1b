package co.zenrivel.zenrivel.activities.interstitial;

/**
 * The activity's assessment is not finished yet; it has no fields.
 */
public final class AssessmentIncompleteEvent extends InterstitialEvent {
}
