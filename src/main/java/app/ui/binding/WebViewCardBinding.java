/*
 * Holds a ConstraintLayout root, a BetterWebView and a toolbar of type v_2, all stored as given by
 * the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.BetterWebView;

import com.google.common.reflect.v_2;

import viewbinding.ViewBinding;

public final class WebViewCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BetterWebView webView;

    @NonNull
    public final v_2 toolbar;

    public WebViewCardBinding(@NonNull ConstraintLayout rootView, @NonNull BetterWebView webView,
            @NonNull v_2 toolbar) {
        this.rootView = rootView;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
