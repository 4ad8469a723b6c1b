/*
 * Inflates one list item layout and binds its views into fourteen final fields, two of which hold
 * the same root layout. inflate walks fourteen id lookups in a fixed order, each reached only if
 * the one before succeeded, and throws naming the first missing id. The constructor can also be
 * called directly with views a caller already holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;

import com.google.android.gms.internal.mlkit_vision_common.J2_2;
import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * inflate assigns the same ConstraintLayout to container as to rootView, so the two fields
     * refer to one view for bindings made there.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView description;
    /**
     * A ConstraintLayout Group, which applies visibility changes to all the views it references.
     */
    @NonNull
    public final Group progressGroup;
    @NonNull
    public final TestableProgressBar progressBar;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView caption;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView action;

    /**
     * Parameters are matched by position: rootView is the first and container the thirteenth.
     */
    public ProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ShapeableImageView avatar, @NonNull TextView name, @NonNull TextView description, @NonNull Group progressGroup, @NonNull TestableProgressBar progressBar, @NonNull ImageView icon, @NonNull TextView caption, @NonNull ImageView badge, @NonNull View divider, @NonNull ConstraintLayout container, @NonNull ImageView action) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.avatar = avatar;
        this.name = name;
        this.description = description;
        this.progressGroup = progressGroup;
        this.progressBar = progressBar;
        this.icon = icon;
        this.caption = caption;
        this.badge = badge;
        this.divider = divider;
        this.container = container;
        this.action = action;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against parent for layout params only. Nothing is added to parent, so the
        // caller attaches getRoot.
        View root = inflater.inflate(2131558817, parent, false);
        // id is set before each lookup, so when a lookup returns null, the throw at the end names
        // exactly that view. For example, if the badge lookup returns null, id still holds the
        // value set just before it, and none of the later views are looked up.
        int id = 2131361839;
        TextView title = (TextView) J2_2.a(2131361839, root);
        if (title != null) {
            id = 2131361840;
            TextView subtitle = (TextView) J2_2.a(2131361840, root);
            if (subtitle != null) {
                id = 2131361843;
                ShapeableImageView avatar = (ShapeableImageView) J2_2.a(2131361843, root);
                if (avatar != null) {
                    id = 2131361847;
                    TextView name = (TextView) J2_2.a(2131361847, root);
                    if (name != null) {
                        id = 2131361850;
                        TextView description = (TextView) J2_2.a(2131361850, root);
                        if (description != null) {
                            id = 2131362618;
                            Group progressGroup = (Group) J2_2.a(2131362618, root);
                            if (progressGroup != null) {
                                id = 2131363155;
                                TestableProgressBar progressBar = (TestableProgressBar) J2_2.a(2131363155, root);
                                if (progressBar != null) {
                                    id = 2131363238;
                                    ImageView icon = (ImageView) J2_2.a(2131363238, root);
                                    if (icon != null) {
                                        id = 2131363371;
                                        TextView caption = (TextView) J2_2.a(2131363371, root);
                                        if (caption != null) {
                                            id = 2131363736;
                                            ImageView badge = (ImageView) J2_2.a(2131363736, root);
                                            if (badge != null) {
                                                id = 2131364189;
                                                // divider is kept as a plain View, with no widget
                                                // cast.
                                                View divider = J2_2.a(2131364189, root);
                                                if (divider != null) {
                                                    id = 2131364231;
                                                    // This id and the next are checked only for presence
                                                    // and then dropped; removing either view from the
                                                    // layout still makes inflate throw.
                                                    if (J2_2.a(2131364231, root) != null) {
                                                        id = 2131364232;
                                                        if (J2_2.a(2131364232, root) != null) {
                                                            // The root cast happens late in the chain, so a root
                                                            // that is not a ConstraintLayout fails only after
                                                            // all earlier views were found.
                                                            ConstraintLayout container = (ConstraintLayout) root;
                                                            id = 2131364360;
                                                            ImageView action = (ImageView) J2_2.a(2131364360, root);
                                                            if (action != null) {
                                                                // container is passed twice, as rootView and as
                                                                // container. Several id values in this chain also
                                                                // appear in CardItemBinding.inflateCard, which
                                                                // inflates a different layout.
                                                                return new ProgressItemBinding(container, title, subtitle, avatar, name, description, progressGroup, progressBar, icon, caption, badge, divider, container, action);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name of id goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
