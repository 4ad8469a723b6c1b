/*
 * Inflates or binds the web_view_screen layout, checking that a BetterWebView and a BuToolbar are
 * both present before building the binding. inflate optionally attaches the root to parent, then
 * delegates to bind, which can also wrap a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.BetterWebView;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import viewbinding.ViewBinding;

public final class WebViewScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BetterWebView webView;

    @NonNull
    public final BuToolbar toolbar;

    public WebViewScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull BetterWebView webView, @NonNull BuToolbar toolbar) {
        this.rootView = rootView;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params. With attachToParent true, parent must be
        // non-null because addView is called on it.
        View view = inflater.inflate(R.layout.web_view_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static WebViewScreenBinding bind(@NonNull View view) {
        BetterWebView webView = view.findViewById(R.id.web_view);
        BuToolbar toolbar = view.findViewById(R.id.toolbar);
        if (webView == null || toolbar == null) {
            // The web view is tested first, so if both views are missing the message names
            // web_view.
            int id = webView == null ? R.id.web_view : R.id.toolbar;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root must be a ConstraintLayout or this cast throws ClassCastException.
        return new WebViewScreenBinding((ConstraintLayout) view, webView, toolbar);
    }
}
