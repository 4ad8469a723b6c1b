/*
 * Holds the views of the rich activity card, with the MaterialCardView as root and a
 * ConstraintLayout for its content. Only a constructor is provided, so the caller finds and passes
 * all eight views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

/** Binding of the rich activity card: image, source, title, description, time and coach avatar. */
public final class RichActivityCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView source;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final TextView title;

    /**
     * Card and content come first, then the children alphabetically by name; callers must match
     * this order, since several are TextViews and a swap still compiles.
     */
    public RichActivityCardBinding(@NonNull MaterialCardView card, @NonNull ConstraintLayout content,
            @NonNull CircleImageView avatar, @NonNull TextView description, @NonNull ImageView image,
            @NonNull TextView source, @NonNull TextView timestamp, @NonNull TextView title) {
        this.card = card;
        this.content = content;
        this.avatar = avatar;
        this.description = description;
        this.image = image;
        this.source = source;
        this.timestamp = timestamp;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return card;
    }
}
