/*
 * Holds the views of an image card: a ConstraintLayout root, an ImageView and an infoPopup of type
 * v_2. The constructor stores the references as given, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.common.reflect.v_2;

import viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final v_2 infoPopup;

    public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull v_2 infoPopup) {
        this.rootView = rootView;
        this.image = image;
        this.infoPopup = infoPopup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
