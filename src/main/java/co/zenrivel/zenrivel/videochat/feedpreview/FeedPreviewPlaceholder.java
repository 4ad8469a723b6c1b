/*
 * A second stateless FeedPreviewCallback, kept apart from FeedPreviewNoop and shared through
 * instance.
 */
package co.zenrivel.zenrivel.videochat.feedpreview;

public final class FeedPreviewPlaceholder implements FeedPreviewCallback {
    public static final FeedPreviewPlaceholder instance = new FeedPreviewPlaceholder();
}
