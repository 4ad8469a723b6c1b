/*
 * Binds the async_coaching_video layout: inflate builds the view tree, and bind casts its root to
 * ConstraintLayout and passes it to the private constructor. The constructor looks up the player
 * view, the context question and the progress indicator by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import co.zenrivel.zenrivel.R;
import viewbinding.ViewBinding;

/**
 * Binding for the video message screen: its player, context question and progress indicator.
 */
public final class AsyncCoachingVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final TextView contextQuestion;

    /**
     * Kept as a plain View, so any view type in the layout can serve as the indicator.
     */
    @NonNull
    public final View viewProgressIndicator;

    private AsyncCoachingVideoBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.playerView = rootView.findViewById(R.id.playerView);
        this.contextQuestion = rootView.findViewById(R.id.contextQuestion);
        this.viewProgressIndicator = rootView.findViewById(R.id.viewProgressIndicator);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsyncCoachingVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the view is added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.async_coaching_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AsyncCoachingVideoBinding bind(@NonNull View rootView) {
        return new AsyncCoachingVideoBinding((ConstraintLayout) rootView);
    }
}
