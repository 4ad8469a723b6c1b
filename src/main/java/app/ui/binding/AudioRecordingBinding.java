/*
 * Binds the audio recording page's layout. inflate builds the view tree, bind casts its root to
 * ConstraintLayout, and the private constructor looks up the five children by id. Callers use
 * getRoot for the page and the public fields for its views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import co.zenrivel.zenrivel.R;
import viewbinding.ViewBinding;

/**
 * Binding for the audio recording page: its avatar, image, question texts and action button.
 */
public final class AudioRecordingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView question;

    @NonNull
    public final TextView contextQuestion;

    @NonNull
    public final ImageButton actionButton;

    private AudioRecordingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Each field keeps findViewById's result unchecked, so a view the layout lacks leaves its
        // field null instead of failing at bind.
        this.avatar = rootView.findViewById(R.id.avatar);
        this.image = rootView.findViewById(R.id.image);
        this.question = rootView.findViewById(R.id.question);
        this.contextQuestion = rootView.findViewById(R.id.contextQuestion);
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.audio_recording, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against, and the
        // inflater drops them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioRecordingBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException.
        return new AudioRecordingBinding((ConstraintLayout) rootView);
    }
}
