/*
 * Holds the views of a tabbed pager screen, stored as given by the constructor: a RelativeLayout
 * root, a LinearLayout container, a ViewPager, a TabLayout, a TestableProgressBar and a topBar of
 * type c_2. getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;

import com.google.android.material.tabs.TabLayout;

import io.ktor.client.plugins.api.c_2;

import viewbinding.ViewBinding;

public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * The older ViewPager class, not ViewPager2; connecting tabs to it is left to the caller.
     */
    @NonNull
    public final ViewPager pagerFrame;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TestableProgressBar testableProgressBar;

    @NonNull
    public final c_2 topBar;

    /**
     * Arguments are stored in field order without checks.
     */
    public TabbedPagerBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout container,
            @NonNull ViewPager pagerFrame,
            @NonNull TabLayout tabs,
            @NonNull TestableProgressBar testableProgressBar,
            @NonNull c_2 topBar) {
        this.rootView = rootView;
        this.container = container;
        this.pagerFrame = pagerFrame;
        this.tabs = tabs;
        this.testableProgressBar = testableProgressBar;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
