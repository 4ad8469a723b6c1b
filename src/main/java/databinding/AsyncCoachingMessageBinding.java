/*
 * Binds the async_coaching_message layout: both inflate overloads build the view tree and pass the
 * root to bind, which casts it to ConstraintLayout and hands it to the private constructor. The
 * constructor looks up the pager, the indicator, the attachment container, the reply button and
 * the two top-corner views by id once, so the binding holds the views of that one tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import co.zenrivel.zenrivel.R;
import viewbinding.ViewBinding;

/**
 * Binding for the message screen: its page pager, indicator, attachment container and reply button.
 */
public final class AsyncCoachingMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final View indicator;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final Button replyButton;

    /**
     * topStartView and topEndView are typed as plain View, so callers need a cast for anything
     * type-specific.
     */
    @NonNull
    public final View topStartView;

    @NonNull
    public final View topEndView;

    private AsyncCoachingMessageBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.pager = rootView.findViewById(R.id.pager);
        this.indicator = rootView.findViewById(R.id.indicator);
        this.fragmentContainer = rootView.findViewById(R.id.fragment_container);
        this.replyButton = rootView.findViewById(R.id.replyButton);
        this.topStartView = rootView.findViewById(R.id.topStartView);
        this.topEndView = rootView.findViewById(R.id.topEndView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsyncCoachingMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.async_coaching_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no parent, the root gets no layout params from one and stays detached.
     */
    @NonNull
    public static AsyncCoachingMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AsyncCoachingMessageBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new AsyncCoachingMessageBinding((ConstraintLayout) rootView);
    }
}
