/*
 * Binds the async_coaching_recording layout: the inflate overloads build the view tree and pass
 * its root to bind. Bind casts the root to ConstraintLayout and builds the binding through the
 * private constructor, which finds the top bar, the error text and the send button by id once, at
 * creation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import co.zenrivel.zenrivel.R;
import viewbinding.ViewBinding;

/**
 * Binding for the recording page header: its top bar, error text and send button.
 */
public final class AsyncCoachingRecordingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View topBar;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final Button sendButton;

    /**
     * Private, so bind is the way to create a binding; each field keeps the view found here for
     * the life of the binding.
     */
    private AsyncCoachingRecordingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.topBar);
        this.errorText = rootView.findViewById(R.id.errorText);
        this.sendButton = rootView.findViewById(R.id.sendButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsyncCoachingRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.async_coaching_recording, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AsyncCoachingRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated view unattached, so the caller adds it where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AsyncCoachingRecordingBinding bind(@NonNull View rootView) {
        return new AsyncCoachingRecordingBinding((ConstraintLayout) rootView);
    }
}
