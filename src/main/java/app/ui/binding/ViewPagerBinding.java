/*
 * Inflates or binds the view_pager layout: a ConstraintLayout root, a ViewPager2 and a nested
 * RoundedButtonBinding for the child with the button id. inflate optionally attaches the root,
 * then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.zenrivel.zenrivel.R;

import viewbinding.ViewBinding;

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

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params. With attachToParent true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View rootView) {
        // The button child is bound with bindAlternate, so it must be a ConstraintLayout holding
        // myPrewellness, prewellnessGoals and textView5, and the nested binding gets variant 1.
        // The nested bind runs before the pager lookup, so its exception surfaces first.
        return new ViewPagerBinding((ConstraintLayout) rootView,
                RoundedButtonBinding.bindAlternate(rootView.findViewById(R.id.button)),
                rootView.findViewById(R.id.pager));
    }
}
