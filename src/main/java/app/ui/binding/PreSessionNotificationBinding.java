/*
 * Holds a ConstraintLayout root plus a coach image, a start button and five text views. With no
 * inflate or bind, construction is the only way in, and the views must arrive in parameter order,
 * with tvTitle last after the four bullet titles.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;
import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.ViewBinding;

/** Views of the pre-session modal; PreSessionNotificationDialog looks them up itself. */
public final class PreSessionNotificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView coachImage;

    @NonNull
    public final RoundedButton btnStart;

    @NonNull
    public final TextView bulletOneTitle;

    @NonNull
    public final TextView bulletTwoTitle;

    @NonNull
    public final TextView bulletThreeTitle;

    @NonNull
    public final TextView bulletFourTitle;

    @NonNull
    public final TextView tvTitle;

    public PreSessionNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView coachImage, @NonNull RoundedButton btnStart, @NonNull TextView bulletOneTitle, @NonNull TextView bulletTwoTitle, @NonNull TextView bulletThreeTitle, @NonNull TextView bulletFourTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.coachImage = coachImage;
        this.btnStart = btnStart;
        this.bulletOneTitle = bulletOneTitle;
        this.bulletTwoTitle = bulletTwoTitle;
        this.bulletThreeTitle = bulletThreeTitle;
        this.bulletFourTitle = bulletFourTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns rootView typed as plain View, as ViewBinding requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
