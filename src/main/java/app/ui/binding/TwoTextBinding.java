/*
 * Groups a ConstraintLayout and two TextViews supplied by the caller, with a variant number that
 * only tags the instance. There is no inflation here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView first;
    @NonNull
    public final TextView second;

    /**
     * title fills first and secondary fills second.
     */
    public TwoTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView title, @NonNull TextView secondary, int variant) {
        this.variant = variant;
        this.rootView = constraintLayout;
        this.first = title;
        this.second = secondary;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every variant returns the same layout, so variant never changes the root.
        return switch(this.variant){
            case 0 -> rootView;
            default -> rootView;
        };
    }
}
