/*
 * Empty interface that declares no methods for implementers to provide.
 */
package co.zenrivel.zenrivel.videochat.feedpreview;

public interface FeedPreviewListener {
}
