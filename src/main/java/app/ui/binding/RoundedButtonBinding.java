/*
 * Binds one of two layout variants sharing a ConstraintLayout root, a RoundedButton and a
 * TextView. bind requires the ids imageView2, right_top_button, textView2 and textView3, and
 * builds variant 0. bindAlternate requires myPrewellness, prewellnessGoals and textView5, and
 * builds variant 1. Both throw NullPointerException naming the first missing id. Other bindings
 * nest this class as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

import com.google.android.gms.internal.mlkit_vision_common.J2_2;

import viewbinding.ViewBinding;

public final class RoundedButtonBinding implements ViewBinding {
    /**
     * Set to 0 by bind and 1 by bindAlternate, which tells callers which id set filled the fields.
     */
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedButton rightTopButton;

    @NonNull
    public final TextView textView2;

    public RoundedButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedButton rightTopButton, @NonNull TextView textView2, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.rightTopButton = rightTopButton;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        // both layout variants share the same root view
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static RoundedButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup records its id and breaks out of this labeled block to the shared
        // throw below. Only a full match returns from inside the block, so reaching the end means
        // id names the first missing view.
        missingId :
        {
            // Ids are checked in this order. For example, if right_top_button and textView3 are
            // both absent, the exception names right_top_button.
            ImageView imageView2 = (ImageView) J2_2.a(R.id.imageView2, rootView);
            if (imageView2 == null) {
                id = R.id.imageView2;
                break missingId;
            }

            // Each result is cast before the null test, so a view of the wrong type under an id
            // throws ClassCastException, not the missing-view error.
            RoundedButton rightTopButton = (RoundedButton) J2_2.a(R.id.right_top_button, rootView);
            if (rightTopButton == null) {
                id = R.id.right_top_button;
                break missingId;
            }

            TextView textView2 = (TextView) J2_2.a(R.id.textView2, rootView);
            if (textView2 == null) {
                id = R.id.textView2;
                break missingId;
            }

            TextView textView3 = (TextView) J2_2.a(R.id.textView3, rootView);
            if (textView3 != null) {
                return new RoundedButtonBinding((ConstraintLayout) rootView, rightTopButton, textView3, 0);
            }
            id = R.id.textView3;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RoundedButtonBinding bindAlternate(@NonNull View rootView) {
        int id;
        // Same labeled-block pattern as bind, checking myPrewellness, then prewellnessGoals, then
        // textView5.
        missingId :
        {
            RoundedButton myPrewellness = (RoundedButton) J2_2.a(R.id.myPrewellness, rootView);
            if (myPrewellness == null) {
                id = R.id.myPrewellness;
                break missingId;
            }

            FrameLayout prewellnessGoals = (FrameLayout) J2_2.a(R.id.prewellnessGoals, rootView);
            if (prewellnessGoals == null) {
                id = R.id.prewellnessGoals;
                break missingId;
            }

            TextView textView5 = (TextView) J2_2.a(R.id.textView5, rootView);
            if (textView5 != null) {
                // The button found as myPrewellness fills rightTopButton and textView5 fills
                // textView2; prewellnessGoals only has to exist.
                return new RoundedButtonBinding((ConstraintLayout) rootView, myPrewellness, textView5, 1);
            }
            id = R.id.textView5;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
