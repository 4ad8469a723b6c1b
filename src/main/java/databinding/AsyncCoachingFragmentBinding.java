/*
 * Binds the async_coaching_fragment layout. Unlike the other bindings here it has no bind method,
 * so inflate, which creates a new view tree on each call, is the way in. The constructor looks up
 * the toolbars, the refresh layout and the feed list by id. It wraps the etlToolbar view in the
 * nested EtlToolbar and the ac_toolbar views in an a0_2.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.a0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout;
import viewbinding.ViewBinding;

/**
 * Binding for the async coaching feed: its toolbars, refresh layout and feed list. {@link #acToolbar}
 * holds the toolbar container (c), its note button (d) and avatar (e).
 */
public final class AsyncCoachingFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EtlToolbar etlToolbar;

    @NonNull
    public final a0_2 acToolbar;

    @NonNull
    public final TestableSwipeRefreshLayout srl;

    @NonNull
    public final RecyclerView rvIxveTorFeed;

    private AsyncCoachingFragmentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.etlToolbar = new EtlToolbar(rootView.findViewById(R.id.etlToolbar));
        // The note button and avatar are looked up inside this toolbar view, not the whole root,
        // so ids repeated elsewhere in the layout resolve to the toolbar's own children.
        View toolbar = rootView.findViewById(R.id.ac_toolbar);
        this.acToolbar = new a0_2(toolbar, toolbar.findViewById(R.id.ac_toolbar_note_button),
                toolbar.findViewById(R.id.ac_toolbar_avatar), null, null, null, 6);
        this.srl = rootView.findViewById(R.id.srl);
        this.rvIxveTorFeed = rootView.findViewById(R.id.rvIxveTorFeed);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsyncCoachingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.async_coaching_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Builds the binding straight from the inflated root, cast to ConstraintLayout.
        return new AsyncCoachingFragmentBinding((ConstraintLayout) root);
    }

    /** The feed's toolbar and its back button. */
    public static final class EtlToolbar {
        @NonNull
        public final View root;

        @NonNull
        public final ImageView imgToolbarBack;

        /**
         * Package-private, so only the outer binding creates it; the back button is searched for
         * inside the etlToolbar view only.
         */
        EtlToolbar(@NonNull View root) {
            this.root = root;
            this.imgToolbarBack = root.findViewById(R.id.imgToolbarBack);
        }
    }
}
