/*
 * Gives typed access to the ConstraintLayout root of coaching_enrollment and its eleven children.
 * inflate creates the tree and passes the root to bind, which may also be called on a root
 * inflated elsewhere. bind finds the children in declaration order inside a labeled block. It
 * tracks the current id so that a single throw at the end can name whichever view was absent, and
 * the constructor then just stores the references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/** Binding of layout coaching_enrollment. */
public final class CoachingEnrollmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout coachingContainer;
    @NonNull
    public final ImageView coachingImage;
    @NonNull
    public final TextView coachingTitle;
    @NonNull
    public final TextView coachingBody;
    @NonNull
    public final TextView coachingCalendarText;
    @NonNull
    public final TextView coachingResourceText;
    @NonNull
    public final TextView coachingActionsText;
    /**
     * Barrier is a ConstraintLayout helper rather than a drawn widget, yet bind requires it like
     * any other child.
     */
    @NonNull
    public final Barrier coachingDetailBarrier;
    @NonNull
    public final ImageView coachingActionsIcon;
    @NonNull
    public final TextView coachingActionText;
    /**
     * Held as a plain View, so only absence, never the view's class, can make its lookup fail.
     */
    @NonNull
    public final View coachingActionDivider;

    public CoachingEnrollmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout coachingContainer, @NonNull ImageView coachingImage, @NonNull TextView coachingTitle, @NonNull TextView coachingBody, @NonNull TextView coachingCalendarText, @NonNull TextView coachingResourceText, @NonNull TextView coachingActionsText, @NonNull Barrier coachingDetailBarrier, @NonNull ImageView coachingActionsIcon, @NonNull TextView coachingActionText, @NonNull View coachingActionDivider) {
        this.rootView = rootView;
        this.coachingContainer = coachingContainer;
        this.coachingImage = coachingImage;
        this.coachingTitle = coachingTitle;
        this.coachingBody = coachingBody;
        this.coachingCalendarText = coachingCalendarText;
        this.coachingResourceText = coachingResourceText;
        this.coachingActionsText = coachingActionsText;
        this.coachingDetailBarrier = coachingDetailBarrier;
        this.coachingActionsIcon = coachingActionsIcon;
        this.coachingActionText = coachingActionText;
        this.coachingActionDivider = coachingActionDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from one and is not attached, so the caller
     * must add it to a hierarchy.
     */
    @NonNull
    public static CoachingEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoachingEnrollmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the new root, while a
        // non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.coaching_enrollment, parent, false);
        // Attaching is done by hand, only when asked and after inflation, so bind still receives
        // the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoachingEnrollmentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that failed. The starting 0 is
        // overwritten before the first search.
        int id = 0;
        // A break jumps past the return to the throw below. For example, if the title and body are
        // both absent, the break comes at coaching_enrollment_coaching_title and the message names
        // that id.
        missing: {
            id = R.id.coaching_enrollment_coaching_container;
            ConstraintLayout coachingContainer = rootView.findViewById(id);
            if (coachingContainer == null) {
                break missing;
            }
            id = R.id.coaching_enrollment_coaching_image;
            // The assignment casts to ImageView, so a view of another class under this id throws
            // ClassCastException here instead of reaching the null test.
            ImageView coachingImage = rootView.findViewById(id);
            if (coachingImage == null) {
                break missing;
            }
            id = R.id.coaching_enrollment_coaching_title;
            TextView coachingTitle = rootView.findViewById(id);
            if (coachingTitle == null) {
                break missing;
            }
            id = R.id.coaching_enrollment_coaching_body;
            TextView coachingBody = rootView.findViewById(id);
            if (coachingBody == null) {
                break missing;
            }
            id = R.id.coaching_enrollment_coaching_calendar_text;
            TextView coachingCalendarText = rootView.findViewById(id);
            if (coachingCalendarText == null) {
                break missing;
            }
            id = R.id.coaching_enrollment_coaching_resource_text;
            TextView coachingResourceText = rootView.findViewById(id);
            if (coachingResourceText == null) {
                break missing;
            }
            id = R.id.coaching_enrollment_coaching_actions_text;
            TextView coachingActionsText = rootView.findViewById(id);
            if (coachingActionsText == null) {
                break missing;
            }
            id = R.id.coaching_enrollment_coaching_detail_barrier;
            Barrier coachingDetailBarrier = rootView.findViewById(id);
            if (coachingDetailBarrier == null) {
                break missing;
            }
            id = R.id.coaching_enrollment_coaching_actions_icon;
            ImageView coachingActionsIcon = rootView.findViewById(id);
            if (coachingActionsIcon == null) {
                break missing;
            }
            id = R.id.coaching_enrollment_coaching_action_text;
            TextView coachingActionText = rootView.findViewById(id);
            if (coachingActionText == null) {
                break missing;
            }
            id = R.id.coaching_enrollment_coaching_action_divider;
            View coachingActionDivider = rootView.findViewById(id);
            if (coachingActionDivider == null) {
                break missing;
            }
            // The root cast runs only after all eleven lookups succeed, so a root of another class
            // surfaces as ClassCastException.
            return new CoachingEnrollmentBinding((ConstraintLayout) rootView, coachingContainer, coachingImage, coachingTitle, coachingBody, coachingCalendarText, coachingResourceText, coachingActionsText, coachingDetailBarrier, coachingActionsIcon, coachingActionText, coachingActionDivider);
        }
        // Reached only through a break. getResourceName gives the id's package:type/name string
        // for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
