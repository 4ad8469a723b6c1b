/*
 * Runnable that returns the workshop details screen to its top: it expands the app bar with
 * animation, then scrolls the nested scroll view to the origin.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.workshop;

import app.ui.binding.WorkshopDetailsBinding;

import androidx.core.widget.NestedScrollView;

import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment;

import com.google.android.material.appbar.AppBarLayout;

public final class WorkshopScrollResetRunnable implements Runnable {
    public final WorkshopDetailsFragment fragment;

    public WorkshopScrollResetRunnable(WorkshopDetailsFragment workshopDetailsFragment) {
        this.fragment = workshopDetailsFragment;
    }

    @Override
    public final void run() {
        MvvmFragment fragment = this.fragment;
        AppBarLayout appBarLayout;
        NestedScrollView nestedScrollView;
        // The binding is read again for each step; if the binding or the view is null, only that
        // step is skipped, so a run after the view is gone does nothing instead of throwing.
        WorkshopDetailsBinding discoverScreenBinding = (WorkshopDetailsBinding) fragment.binding;
        if (!(discoverScreenBinding == null || (appBarLayout = discoverScreenBinding.appBarLayout) == null)) {
            // The first true expands the app bar and the second animates the change.
            appBarLayout.setExpanded(true, true);
        }
        WorkshopDetailsBinding discoverScreenBinding2 = (WorkshopDetailsBinding) fragment.binding;
        if (!(discoverScreenBinding2 == null || (nestedScrollView = discoverScreenBinding2.scrollView) == null)) {
            // Scrolls straight to x=0, y=0 with no animation.
            nestedScrollView.scrollTo(0, 0);
        }
    }
}
