/*
 * Returns the coaching circle details screen to its start. It expands the app bar with animation,
 * scrolls the pager view to 0,0, and switches the pager to its first page if another page is
 * showing. Each step reads the fragment's binding again and skips itself when the binding or the
 * view is null. If the view is already gone, the run does nothing.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle;

import app.ui.binding.CoachingCircleDetailsBinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import co.zenrivel.zenrivel.ui.mvvm.MvvmFragment;

import com.google.android.material.appbar.AppBarLayout;

public final class ScrollToTopRunnable implements Runnable {
    public final CoachingCircleDetailsFragment fragment;

    public ScrollToTopRunnable(CoachingCircleDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MvvmFragment fragment = this.fragment;
        // The cast assumes the fragment's binding is a CoachingCircleDetailsBinding; any other
        // non-null binding type throws ClassCastException.
        CoachingCircleDetailsBinding binding = (CoachingCircleDetailsBinding) fragment.binding;
        if (binding != null) {
            AppBarLayout appBarLayout = binding.appBar;
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true, true);
            }
        }

        binding = (CoachingCircleDetailsBinding) fragment.binding;
        if (binding != null) {
            View pagerView = binding.viewPager;
            if (pagerView != null) {
                pagerView.scrollTo(0, 0);
            }
        }

        binding = (CoachingCircleDetailsBinding) fragment.binding;
        if (binding != null) {
            ViewPager2 viewPager = binding.viewPager;
            // setCurrentItem is called only when the current page is not 0, which avoids a
            // needless page change when the first page is already showing.
            if (viewPager != null && viewPager.getCurrentItem() != 0) {
                binding = (CoachingCircleDetailsBinding) fragment.binding;
                if (binding != null) {
                    ViewPager2 currentPager = binding.viewPager;
                    if (currentPager != null) {
                        // ViewPager2.setCurrentItem with one argument scrolls smoothly to the
                        // page.
                        currentPager.setCurrentItem(0);
                    }
                }
            }
        }

    }
}
