/*
 * Stateless marker that BookmarkStateCallback posts to the bookmark error events.
 */
package co.zenrivel.zenrivel.activities.interstitial;

public final class NavigateBackEvent {
}
