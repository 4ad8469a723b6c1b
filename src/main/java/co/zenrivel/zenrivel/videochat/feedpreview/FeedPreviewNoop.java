/*
 * Stateless FeedPreviewCallback with no behavior, shared through one static instance.
 */
package co.zenrivel.zenrivel.videochat.feedpreview;

public final class FeedPreviewNoop implements FeedPreviewCallback {
    public static final FeedPreviewNoop instance = new FeedPreviewNoop();
}
