package co.zenrivel.zenrivel.videochat;

import android.widget.ScrollView;

import androidx.transition.F_2;
import androidx.transition.G_2;

/**
 * Scrolls the {@link ScrollView} to the bottom when the transition completes.
 */
public final class ScrollToEndTransitionListener extends G_2
{
    public final MessagesOverlayView overlay;

    public ScrollToEndTransitionListener(MessagesOverlayView overlay)
    {
        this.overlay = overlay;
    }

    @Override
    public void onTransitionEnd(F_2 transition)
    {
        // The cast throws ClassCastException if binding.pending (the scroll view) is not a ScrollView.
        final ScrollView sv = (ScrollView) overlay.getBinding().getPending();
        // Runs only at transition end, so it scrolls to the bottom of the final content.
        sv.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
