/*
 * Holds a ConstraintLayout root, a title and a subtitle TextView, and a variant number, all set
 * once by the constructor. variant changes no behavior inside this class and is exposed only for
 * callers to read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dailyActivitiesTitle;

    @NonNull
    public final TextView dailyActivitiesSubtitle;

    /**
     * No argument is checked; the references are stored as given.
     */
    public TextPairBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dailyActivitiesTitle, @NonNull TextView dailyActivitiesSubtitle,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.dailyActivitiesTitle = dailyActivitiesTitle;
        this.dailyActivitiesSubtitle = dailyActivitiesSubtitle;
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
}
