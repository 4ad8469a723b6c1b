package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.BetterWebView;

import com.google.common.reflect.v_2;

import viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BetterWebView webView;

    @NonNull
    public final v_2 extra;

    /**
     * The v_2 argument named instance is stored as extra. getRoot always returns the
     * ConstraintLayout, never the web view.
     */
    public WebViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BetterWebView webView, @NonNull v_2 instance) {
        this.rootView = constraintLayout;
        this.extra = instance;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
