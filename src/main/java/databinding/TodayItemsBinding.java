/*
 * Binds the today_items layout: an info button, an add button, a shimmer placeholder, an
 * empty-state layout, a recycler and its circle indicator. Both inflate overloads inflate
 * detached, optionally add the root to parent, and hand it to bind. bind checks each id inside one
 * labeled block. It throws NullPointerException with the name of the first id it cannot find, or
 * returns a binding whose fields are all non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import me.relex.circleindicator.CircleIndicator2;

/** Binding of layout today_items. */
public final class TodayItemsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView infoButton;
    @NonNull
    public final ImageView addButton;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final ConstraintLayout clEmptyState;
    @NonNull
    public final RecyclerView todayItemsRecycler;
    @NonNull
    public final CircleIndicator2 indicator;

    public TodayItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView infoButton, @NonNull ImageView addButton, @NonNull ShimmerFrameLayout shimmer, @NonNull ConstraintLayout clEmptyState, @NonNull RecyclerView todayItemsRecycler, @NonNull CircleIndicator2 indicator) {
        this.rootView = rootView;
        this.infoButton = infoButton;
        this.addButton = addButton;
        this.shimmer = shimmer;
        this.clEmptyState = clEmptyState;
        this.todayItemsRecycler = todayItemsRecycler;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TodayItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given parent-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodayItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view as the layout's root, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.today_items, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodayItemsBinding bind(@NonNull View rootView) {
        // id records the id currently being looked up, so after a break it names the view that was
        // missing. The initial 0 is overwritten before any break can run.
        int id = 0;
        // The labeled block lets all six checks share one throw: a break skips the return and
        // lands on the throw after the block.
        missing: {
            id = R.id.today_items_info_button;
            ImageView infoButton = rootView.findViewById(id);
            if (infoButton == null) {
                break missing;
            }
            id = R.id.today_items_add_button;
            ImageView addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missing;
            }
            id = R.id.today_items_shimmer;
            ShimmerFrameLayout shimmer = rootView.findViewById(id);
            if (shimmer == null) {
                // For example, if the shimmer is missing, id already holds
                // R.id.today_items_shimmer when this break runs, and the message names that id.
                break missing;
            }
            id = R.id.today_items_cl_empty_state;
            ConstraintLayout clEmptyState = rootView.findViewById(id);
            if (clEmptyState == null) {
                break missing;
            }
            id = R.id.today_items_today_items_recycler;
            RecyclerView todayItemsRecycler = rootView.findViewById(id);
            if (todayItemsRecycler == null) {
                break missing;
            }
            id = R.id.today_items_indicator;
            CircleIndicator2 indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missing;
            }
            // Reached only when all six lookups found a view. The cast requires a ConstraintLayout
            // root.
            return new TodayItemsBinding((ConstraintLayout) rootView, infoButton, addButton, shimmer, clEmptyState, todayItemsRecycler, indicator);
        }
        // Runs only after a break. getResourceName turns id into the full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
