/*
 * Empty interface with no methods, implemented by FeedPreviewNoop and FeedPreviewPlaceholder.
 */
package co.zenrivel.zenrivel.videochat.feedpreview;

public interface FeedPreviewCallback {
}
