/*
 * Bundles already-found views of the coaching messages screen under the ViewBinding interface. It
 * has only a constructor and getRoot, so whoever creates it must find each view and pass it in,
 * and the fields never change afterwards.
 */
package databinding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.views.widgets.progress.TestableSwipeRefreshLayout;
import co.zenrivel.zenrivel.views.widgets.recyclerview.EmptyViewRecyclerView;
import com.google.common.reflect.v_2;

/**
 * Binds the coaching messages screen: the empty image, the refresh layout with its channel list
 * and the included toolbar.
 */
public final class CoachingMessagesBinding implements ViewBinding {
    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TestableSwipeRefreshLayout refreshLayout;

    @NonNull
    public final EmptyViewRecyclerView recyclerView;

    @NonNull
    public final v_2 toolbar;

    /**
     * emptyImage comes before rootView in this parameter list, so positional callers must keep
     * that order. No argument is checked for null.
     */
    public CoachingMessagesBinding(@NonNull ImageView emptyImage, @NonNull ConstraintLayout rootView,
            @NonNull TestableSwipeRefreshLayout refreshLayout, @NonNull EmptyViewRecyclerView recyclerView,
            @NonNull v_2 toolbar) {
        this.emptyImage = emptyImage;
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the return type to ConstraintLayout, which the interface allows, so callers get the
     * concrete type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
