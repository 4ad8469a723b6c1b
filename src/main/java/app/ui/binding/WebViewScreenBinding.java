package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.BetterWebView;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root with a BetterWebView and a toolbar. getRoot returns the
 * ConstraintLayout, never the web view itself.
 */
public final class WebViewScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BetterWebView contentWebView;

    @NonNull
    public final BuToolbar toolbar;

    public WebViewScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull BetterWebView contentWebView, @NonNull BuToolbar toolbar) {
        this.rootView = rootView;
        this.contentWebView = contentWebView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
