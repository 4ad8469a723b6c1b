/*
 * Keeps the web page screen's root, toolbar, progress bar and web view as final public fields
 * filled only by the constructor. The constructor stores what it is given without lookups or
 * checks, and getRoot hands out the same root field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.BetterWebView;
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;

import com.google.common.reflect.v_2;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the web page screen: its toolbar, the progress bar and the BetterWebView on a
 * ConstraintLayout root.
 */
public final class WebFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final v_2 toolbar;

    @NonNull
    public final TestableProgressBar progressBar;

    @NonNull
    public final BetterWebView webView;

    public WebFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull v_2 toolbar,
            @NonNull TestableProgressBar progressBar, @NonNull BetterWebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Declared as View here although rootView is a ConstraintLayout, so callers need the field to
     * get the concrete type.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
