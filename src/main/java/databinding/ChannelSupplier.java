package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import viewbinding.ViewBinding;

/**
 * Binding for the video recording page, built by the fragment from the views it looks up: the
 * record button, the context question and the camera preview.
 */
public final class ChannelSupplier implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final TextView txtQuestion;

    @NonNull
    public final PreviewView preview;

    public ChannelSupplier(@NonNull ConstraintLayout rootView, @NonNull ImageButton button, @NonNull TextView txtQuestion, @NonNull PreviewView preview) {
        this.rootView = rootView;
        this.button = button;
        this.txtQuestion = txtQuestion;
        this.preview = preview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
