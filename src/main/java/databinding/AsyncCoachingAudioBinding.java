/*
 * Binds the async_coaching_audio layout: inflate builds the view tree, and bind casts its root to
 * ConstraintLayout and wraps it in a new binding. The private constructor looks up the four child
 * views by id when it runs, so each binding holds the views of the one tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.PlayToggleButton;
import viewbinding.ViewBinding;

/**
 * Binding for the audio message screen: its avatar, cover image, context question and play toggle.
 */
public final class AsyncCoachingAudioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView contextQuestion;

    @NonNull
    public final PlayToggleButton playToggle;

    /**
     * Private, so bind is the way to make a binding; each field keeps the view found here.
     */
    private AsyncCoachingAudioBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.avatar = rootView.findViewById(R.id.avatar);
        this.image = rootView.findViewById(R.id.image);
        this.contextQuestion = rootView.findViewById(R.id.contextQuestion);
        this.playToggle = rootView.findViewById(R.id.playToggle);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsyncCoachingAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still gives the root layout params from parent, while attaching waits for
        // the check below.
        View root = inflater.inflate(R.layout.async_coaching_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AsyncCoachingAudioBinding bind(@NonNull View rootView) {
        return new AsyncCoachingAudioBinding((ConstraintLayout) rootView);
    }
}
