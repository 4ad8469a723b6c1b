/*
 * Keeps a DownloadHandler's visible flag in step with its visibility animation and redraws the
 * drawable only when that flag flips.
 */
package app.animation.lottie;

import keyframe.ValueListener;

public final class LottieProgressListener implements ValueListener {
    public final DownloadHandler drawable;

    public LottieProgressListener(DownloadHandler downloadHandler) {
        this.drawable = downloadHandler;
    }

    @Override
    public final void onUpdate() {
        DownloadHandler downloadHandler = this.drawable;
        // Visible only while the animated value is fully on
        boolean visible = downloadHandler.visibilityAnimation.getValue() == 1.0f;
        // Comparing with the stored flag skips invalidation on frames where visibility did not
        // change; values 0.3 then 0.6 both give false.
        if (visible != downloadHandler.visible) {
            downloadHandler.visible = visible;
            downloadHandler.drawable.invalidateSelf();
        }
    }
}
