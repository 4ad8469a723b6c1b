/*
 * Gives the photo upload dialog typed access to the three TextView choices of upload_photo.
 * inflate creates the tree, attaches it when asked and hands its root to bind. bind looks up the
 * choices in a fixed order and either builds the binding or throws for the first one missing.
 */
package co.zenrivel.zenrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/**
 * Binds the photo upload dialog: its three choices, front camera, back camera and gallery.
 */
public final class UploadPhotoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cameraFront;

    @NonNull
    public final TextView cameraBack;

    @NonNull
    public final TextView gallery;

    public UploadPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView cameraFront,
            @NonNull TextView cameraBack, @NonNull TextView gallery) {
        this.rootView = rootView;
        this.cameraFront = cameraFront;
        this.cameraBack = cameraBack;
        this.gallery = gallery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here. The view is attached once by addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.upload_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadPhotoBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the single throw below names the failing view. For
        // example, with cameraFront and cameraBack found but gallery missing, id is R.id.gallery
        // when the exception is built.
        int id = R.id.cameraFront;
        TextView cameraFront = rootView.findViewById(id);
        if (cameraFront != null) {
            id = R.id.cameraBack;
            TextView cameraBack = rootView.findViewById(id);
            if (cameraBack != null) {
                id = R.id.gallery;
                TextView gallery = rootView.findViewById(id);
                if (gallery != null) {
                    // The root cast is reached only after all three lookups succeed.
                    return new UploadPhotoBinding((LinearLayout) rootView, cameraFront, cameraBack, gallery);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
