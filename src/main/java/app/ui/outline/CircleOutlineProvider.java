/*
 * Supplies the clipping outline for a CircleImageView, either from the platform background
 * provider or as a rounded rectangle built from the view's c rectangle.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleOutlineProvider extends ViewOutlineProvider {

    public final CircleImageView view;

    public CircleOutlineProvider(CircleImageView view) {
        this.view = view;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        CircleImageView circleImageView = this.view;
        // When u is set, the background provider fills the outline and no rounded shape is built.
        if (circleImageView.u) {
            ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
            return;
        }
        Rect rect = new Rect();
        circleImageView.c.roundOut(rect);
        // The radius is half the rounded-out width. A 100-pixel-wide rect gets radius 50, which is
        // a full circle when the rect is square.
        outline.setRoundRect(rect, rect.width() / 2.0f);
    }
}
