package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import viewbinding.ViewBinding;

/**
 * Wraps a ViewPager2 and a nested RoundedButtonBinding. Because button is a binding, its views are
 * reached through its own fields.
 */
public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedButtonBinding button;

    @NonNull
    public final ViewPager2 pager;

    public ViewPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedButtonBinding button, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.button = button;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
